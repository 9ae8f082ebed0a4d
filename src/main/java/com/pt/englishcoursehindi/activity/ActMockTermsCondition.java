/*
 * Shows a confirmation screen before a mock quiz starts: the quiz instructions, passed in by the
 * launching intent, are rendered as HTML in a WebView, and the terms text, read from preferences,
 * becomes the label of a checkbox. Tapping the start button opens ActMockQuizTabs with the same
 * instructions only when the checkbox is ticked; otherwise a snackbar asks the user to accept. The
 * checkbox is cleared in onRestart, so acceptance is asked for again after the user comes back to
 * this screen. A banner ad is loaded at the end of onCreate, and a GET helper with a JSON parsing
 * callback is also defined here.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.utils.AIOkHttpRequest;
import com.pt.englishcoursehindi.utils.AIOkHttpResponseListener;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActMockTermsCondition extends AppCompatActivity implements AIOkHttpResponseListener,View.OnClickListener {

    private Context mContext;
    private AdView adView;
    private WebView webview_term_condition;
    private Toolbar mToolbar;
    private RelativeLayout relativeLayoutBack;
    private CheckBox checkBoxTermCondition;
    /**
     * Set to the endpoint constant before a request is sent.
     */
    private String REQUEST_FOR = "";
    private Button btnStartQuiz;
    private String strInstruction="";

    /**
     * JSON keys read from the terms-and-conditions response.
     */
    public static final String TAG_MESSAGE = "Message";
    public static final String TAG_DATA = "Data";
    public static final String TAG_INSTRUCTION = "instruction";
    public static final String TAG_TERMS_AND_CONDITION = "terms_and_condition";
    public static final String TAG_CREATED_AT = "created_at";
    public static final String TAG_MODIFIED_AT = "modified_at";
    public static final String TAG_TERMS_AND_CONDITION_ID = "terms_and_condition_id";
    public static final String TAG_RESULT = "RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_terms);

        mContext = this;
        mToolbar = findViewById(R.id.toolbar);
        relativeLayoutBack = findViewById(R.id.relativeNavback);
        checkBoxTermCondition = findViewById(R.id.checkBoxTermCondition);
        btnStartQuiz = findViewById(R.id.btnStartQuiz);


        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        btnStartQuiz.setOnClickListener(this);
        webview_term_condition = findViewById(R.id.webview_term_condition);

        WebSettings webSettings = webview_term_condition.getSettings();
        // JavaScript and DOM storage are enabled before any content is loaded, so the instruction
        // HTML can use them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setBuiltInZoomControls(true);

        // Returning true consumes the long press, so no text-selection or copy menu opens over the
        // web content; haptic feedback and long-clicking are also turned off.
        webview_term_condition.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                return true;
            }
        });
        webview_term_condition.setHapticFeedbackEnabled(false);
        webview_term_condition.setLongClickable(false);

        // The launching intent must carry extras, because getExtras() returns null when none were
        // supplied and the cast call would then throw; a missing instruction key gives null.
        strInstruction = (String) getIntent().getExtras().get(Config.TAG_INSTRUCTION);
        // The HTML string is loaded directly, not from a URL, and the UTF-8 MIME type keeps
        // non-ASCII text intact.
        webview_term_condition.loadData(strInstruction, "text/html; charset=utf-8", "UTF-8");


        // Falls back to an empty string when nothing was stored, which leaves the checkbox without
        // a label.
        String strTerms= PreferenceConnector.readString(mContext, "tag_term_condition", "");
        checkBoxTermCondition.setText(CommonUtils.trim(CommonUtils.fromHtml(strTerms)));



        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("OnRestart", "-On_Restart");
        // Unticks the checkbox every time the activity comes back to the foreground, so it has to
        // be ticked again before starting.
        checkBoxTermCondition.setChecked(false);
    }

    private void getMockTermCondition() {

        REQUEST_FOR = Config.GET_TERM_CONDITION;
        HashMap<String, String> hashMap = new HashMap<>();
        // Sends a GET with an empty parameter map; because this activity is passed as the
        // listener, the reply arrives in callBackAIOKHttpResonse.
        new AIOkHttpRequest().sendRequest(mContext, "GET", Config.PRE_URL + Config.GET_TERM_CONDITION, hashMap, this);
    }

    @Override
    public void callBackAIOKHttpResonse(String strResponse) {
        Log.i("mockTerm","="+strResponse);

        try {
            // Expects an object with a Message string, a Data array and a RESULT string; any
            // missing key makes getString or getJSONArray throw JSONException, which is caught and
            // printed, so a malformed reply changes nothing on screen.
            JSONObject jobj = new JSONObject(strResponse);
            String Message = jobj.getString(TAG_MESSAGE);
            JSONArray Data = jobj.getJSONArray(TAG_DATA);

            // Each Data element must contain all five keys, otherwise parsing stops at the first
            // missing one.
            for (int i = 0; i < Data.length(); i++) {
                JSONObject c = Data.getJSONObject(i);
                String str_instruction = c.getString(TAG_INSTRUCTION);
                String str_terms_and_condition = c.getString(TAG_TERMS_AND_CONDITION);
                String str_created_at = c.getString(TAG_CREATED_AT);
                String str_modified_at = c.getString(TAG_MODIFIED_AT);
                String str_terms_and_condition_id = c.getString(TAG_TERMS_AND_CONDITION_ID);

            }
            String RESULT = jobj.getString(TAG_RESULT);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnStartQuiz:
                if (!checkBoxTermCondition.isChecked()){
                    CommonUtils.showSnackbar(getString(R.string.str_accept_condition),mContext,checkBoxTermCondition);
                }else {
                    Intent intent=new Intent(mContext,ActMockQuizTabs.class);
                    // Passes the same instruction HTML on to the quiz screen.
                    intent.putExtra(Config.TAG_INSTRUCTION, strInstruction);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so pressing back in the
                    // quiz does not return here.
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
