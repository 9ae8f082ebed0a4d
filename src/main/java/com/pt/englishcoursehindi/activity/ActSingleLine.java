/*
 * Fetches and lists the words of one one-line list, identified by an intent extra, with the list's
 * name read from preferences. The activity creates a TextToSpeech engine first thing in onCreate
 * and passes that same instance to SingleLineAdapter once words arrive. onInit switches the engine
 * to Hindi (India) when it starts, which can happen before or after the adapter exists. onDestroy
 * stops and shuts the engine down, so it must not be used after the screen is gone.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.adapter.SingleLineAdapter;
import com.pt.englishcoursehindi.model.SingleLineModel;
import com.pt.englishcoursehindi.utils.AIOkHttpRequest;
import com.pt.englishcoursehindi.utils.AIOkHttpResponseListener;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the words of one one-line list. The screen owns the TextToSpeech engine that the rows'
 * speaker icons use, and shuts it down when it is destroyed.
 */
public class ActSingleLine extends AppCompatActivity implements AIOkHttpResponseListener, TextToSpeech.OnInitListener {

    private Context mContext;
    private RelativeLayout relativeLayoutBack, toolbarShare;
    private TextView txtSingleLineName;
    private RecyclerView recyclerSingleLine;
    /**
     * Created in onCreate with this activity as its init listener; shared with the adapter and
     * released only in onDestroy.
     */
    private TextToSpeech tts;
    private String REQUEST_FOR = "";
    /**
     * Null if the starting intent carries no TAG_ONE_LINE_ID extra; sent as the oneline_id
     * parameter.
     */
    private String oneLineId = "";
    private ArrayList<SingleLineModel> singleLineModelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_single_line);
        mContext = this;
        // Created before the request, so the engine is already starting by the time rows can use
        // it.
        tts = new TextToSpeech(this, this);
        oneLineId = getIntent().getStringExtra(Config.TAG_ONE_LINE_ID);
        initView();
        requestGetWords();
    }

    private void initView() {
        relativeLayoutBack = findViewById(R.id.relativeNavback);
        toolbarShare = findViewById(R.id.toolbarShare);
        txtSingleLineName = findViewById(R.id.txtSingleLineName);
        recyclerSingleLine = findViewById(R.id.recyclerSingleLine);

        // The title is read from preferences, not from the intent.
        txtSingleLineName.setText(PreferenceConnector.readString(mContext, "TAG_ONE_LINE_SELECTED_SUB_CATEGORY", ""));

        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.shareIntent(mContext);
            }
        });

        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onInit(int status) {
        // Initialisation finishes asynchronously; on failure the language is left unset and no
        // error is shown.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(new Locale("hi", "IN"));
        }
    }

    private void requestGetWords() {
        if (CommonUtils.isConnectingToInternet(mContext)) {
            // REQUEST_FOR is checked in the callback, so only a one-line-words response is parsed.
            REQUEST_FOR = Config.GET_ONE_LINE_WORDS;
            HashMap<String, String> params = new HashMap<>();
            params.put("oneline_id", oneLineId);
            new AIOkHttpRequest().sendRequest(mContext, "GET", Config.PRE_URL + Config.GET_ONE_LINE_WORDS, params, this, true);
        } else {
            CommonUtils.showSnackbar("Internet Connection Unavailable..", mContext, toolbarShare);
        }
    }

    @Override
    public void callBackAIOKHttpResonse(String result) {
        if (REQUEST_FOR.equals(Config.GET_ONE_LINE_WORDS)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("RESULT").equalsIgnoreCase("YES")) {
                    JSONArray data = jsonObject.getJSONArray("Data");
                    for (int i = 0; i < data.length(); i++) {
                        // Only the oneline_word field of each item is used.
                        singleLineModelArrayList.add(new SingleLineModel(data.getJSONObject(i).getString("oneline_word")));
                    }
                    // The layout manager and adapter are attached only after a YES response, so
                    // without one the list stays blank.
                    recyclerSingleLine.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    recyclerSingleLine.setAdapter(new SingleLineAdapter(this, singleLineModelArrayList, tts));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // stop ends any speech in progress before shutdown releases the engine, and both run
        // before super.onDestroy.
        tts.stop();
        tts.shutdown();
        super.onDestroy();
    }
}
