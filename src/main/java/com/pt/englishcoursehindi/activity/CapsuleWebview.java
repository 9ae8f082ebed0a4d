/*
 * Fetches and shows the HTML content of one capsule picked from a list carried in the launching
 * Intent, and fetches again whenever previous or next moves the position. onCreate reads the list
 * and the position, and requestCapsuleContent sends a GET with that capsule's id. The activity is
 * also the HTTP listener, so the response arrives in callBackAIOKHttpResonse, which fills the
 * title and the WebView. REQUEST_FOR is set before each send, and the callback parses the result
 * only while it names the capsule-content request.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.model.CapsuleModel;
import com.pt.englishcoursehindi.utils.AIOkHttpRequest;
import com.pt.englishcoursehindi.utils.AIOkHttpResponseListener;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one capsule's name and HTML content from the server; previous and next move through the
 * capsule list that the caller passed.
 */
public class CapsuleWebview extends AppCompatActivity implements AIOkHttpResponseListener, View.OnClickListener {

    private Context mContext;
    private RelativeLayout relativeLayoutBack, toolbarShare;
    private TextView txtCapsuleName;
    private WebView webViewCapsule;
    /**
     * Read from the Intent with an unchecked cast. It must be non-empty and must contain
     * clickedPosition, because requestCapsuleContent indexes it without a bounds check.
     */
    private ArrayList<CapsuleModel> capsuleModelArrayList;
    /**
     * Index of the capsule on screen. It is 0 when the Intent carries no position, and onClick
     * keeps it between 0 and size − 1.
     */
    private int clickedPosition;
    /**
     * Starts empty and is set just before a request is sent; the callback compares against it to
     * decide whether to parse.
     */
    private String REQUEST_FOR = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_webview);
        mContext = CapsuleWebview.this;
        relativeLayoutBack = findViewById(R.id.relativeNavback);
        toolbarShare = findViewById(R.id.toolbarShare);
        txtCapsuleName = findViewById(R.id.txtCapsuleName);
        webViewCapsule = findViewById(R.id.webViewCapsule);
        relativeLayoutBack.setOnClickListener(this);
        toolbarShare.setOnClickListener(this);
        findViewById(R.id.btnCapsulePrevious).setOnClickListener(this);
        findViewById(R.id.btnCapsuleNext).setOnClickListener(this);

        capsuleModelArrayList = (ArrayList<CapsuleModel>) getIntent().getSerializableExtra(Config.GET_INNER_CAPSULE_LIST);
        clickedPosition = getIntent().getIntExtra(Config.GET_CAPSULE_CLICKED_POS, 0);
        // The first capsule is requested right away; nothing is shown until its response arrives.
        requestCapsuleContent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeNavback:
                onBackPressed();
                break;
            case R.id.toolbarShare:
                CommonUtils.shareIntent(mContext);
                break;
            case R.id.btnCapsulePrevious:
                // At position 0 the button does nothing and sends no request.
                if (clickedPosition > 0) {
                    clickedPosition--;
                    requestCapsuleContent();
                }
                break;
            case R.id.btnCapsuleNext:
                // With 5 capsules, position 4 fails 4 < 4 and stays put, while position 3 moves to
                // 4 and fetches that capsule.
                if (clickedPosition < capsuleModelArrayList.size() - 1) {
                    clickedPosition++;
                    requestCapsuleContent();
                }
                break;
        }
    }

    private void requestCapsuleContent() {
        // When offline no request goes out, and the name and content from the last successful load
        // stay on screen.
        if (CommonUtils.isConnectingToInternet(mContext)) {
            REQUEST_FOR = Config.GET_CAPSULE_CONTENT;
            HashMap<String, String> params = new HashMap<>();
            // The capsule's id is the only parameter sent.
            params.put("capsule_id", capsuleModelArrayList.get(clickedPosition).getCapsule_id());
            new AIOkHttpRequest().sendRequest(mContext, "GET", Config.PRE_URL + Config.GET_CAPSULE_CONTENT, params, this, true);
        } else {
            CommonUtils.showSnackbar("Internet Connection Unavailable..", mContext, toolbarShare);
        }
    }

    @Override
    public void callBackAIOKHttpResonse(String result) {
        if (REQUEST_FOR.equals(Config.GET_CAPSULE_CONTENT)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Any RESULT other than YES (case ignored) leaves the previous name and content in
                // place.
                if (jsonObject.getString("RESULT").equalsIgnoreCase("YES")) {
                    JSONObject data = jsonObject.getJSONObject("Data");
                    txtCapsuleName.setText(data.getString("name"));
                    // Content is loaded as an HTML string with no base URL, so any relative links
                    // in it have nothing to resolve against.
                    webViewCapsule.loadDataWithBaseURL(null, data.getString("content"), "text/html; charset=utf-8", "UTF-8", null);
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing key is only logged, and the screen keeps what it
                // showed before.
                e.printStackTrace();
            }
        }
    }
}
