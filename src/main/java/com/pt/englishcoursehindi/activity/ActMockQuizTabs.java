/*
 * Runs one mock test: onCreate builds a horizontal section strip and a ViewPager holding a single
 * FragMockMainQuizLayout, then requests the mock's sections by the mock id stored in preferences.
 * Because one callback serves two endpoints, REQUEST_FOR records which was sent last and routes
 * the response. Question lists are cached in sectionQuestions by section id, so the fragment is
 * handed the same list objects on later visits, and submitQuiz scores whatever selected answers
 * those cached models hold.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.adapter.SectionViewAdapter;
import com.pt.englishcoursehindi.fragments.FragMockMainQuizLayout;
import com.pt.englishcoursehindi.model.MockQuestionModel;
import com.pt.englishcoursehindi.model.MockSectionModel;
import com.pt.englishcoursehindi.utils.AIOkHttpRequest;
import com.pt.englishcoursehindi.utils.AIOkHttpResponseListener;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mock test: the chosen mock's sections as tabs above one question page. A section's
 * questions are loaded on its first tap and kept, with their answers, for later taps; submit
 * scores every question loaded so far.
 */
public class ActMockQuizTabs extends AppCompatActivity implements AIOkHttpResponseListener {

    /**
     * Static, so it is shared by every instance; onCreate resets it to false on each launch.
     */
    public static boolean IS_SLIDER_OPEN = false;
    /**
     * Set to true by submitQuiz just before the question panel is refreshed.
     */
    public boolean IS_QUIZ_SUBMIT = false;
    public ViewPager viewPager;

    private Context mContext;
    private RelativeLayout relativeLayoutBack, toolbarShare;
    private TextView txtShowMockTestName, txtMockScore;
    private RecyclerView recyclerMockSection;
    private FragMockMainQuizLayout fragMockMainQuizLayout;
    private ArrayList<MockSectionModel> mockSectionModelArrayList = new ArrayList<>();
    /**
     * Maps section id to its loaded questions; only sections present here are scored.
     */
    private HashMap<String, ArrayList<MockQuestionModel>> sectionQuestions = new HashMap<>();
    private String REQUEST_FOR = "";
    /**
     * The section the pending question request belongs to; the callback files the response under
     * this id.
     */
    private String requestedSectionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mock_quiz_tabs);
        mContext = this;
        IS_SLIDER_OPEN = false;

        relativeLayoutBack = findViewById(R.id.relativeNavback);
        toolbarShare = findViewById(R.id.toolbarShare);
        txtShowMockTestName = findViewById(R.id.txtShowMockTestName);
        txtMockScore = findViewById(R.id.txtMockScore);
        recyclerMockSection = findViewById(R.id.recyclerMockSection);
        viewPager = findViewById(R.id.viewPagerMockQuiz);
        txtShowMockTestName.setText(PreferenceConnector.readString(mContext, "tag_mock_selected_sub_category", ""));

        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.shareIntent(mContext);
            }
        });
        findViewById(R.id.btnSubmitMock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQuiz();
            }
        });

        recyclerMockSection.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is created on the still-empty section list; the callback fills that list and
        // then notifies this adapter.
        recyclerMockSection.setAdapter(new SectionViewAdapter(mContext, mockSectionModelArrayList));

        // The single fragment is kept in a field so section loads and submit can call it directly
        // instead of looking it up through the pager.
        fragMockMainQuizLayout = new FragMockMainQuizLayout();
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(fragMockMainQuizLayout);
        viewPager.setAdapter(adapter);

        if (CommonUtils.isConnectingToInternet(mContext)) {
            REQUEST_FOR = Config.GET_MOCK_SECTIONS;
            HashMap<String, String> params = new HashMap<>();
            // The mock is identified by the id stored in preferences under tag_mock_mock_id, not
            // by an intent extra.
            params.put("mock_id", PreferenceConnector.readString(mContext, "tag_mock_mock_id", ""));
            new AIOkHttpRequest().sendRequest(mContext, "GET", Config.PRE_URL + Config.GET_MOCK_SECTIONS, params, this, true);
        } else {
            CommonUtils.showSnackbar("Internet Connection Unavailable..", mContext, toolbarShare);
        }
    }

    /** Shows the section's questions, loading them only the first time. */
    public void mockSectionQuizCallAdapter(String sectionId) {
        // A cache hit reuses the stored list without a request, keeping any answers held in its
        // models.
        if (sectionQuestions.containsKey(sectionId)) {
            fragMockMainQuizLayout.setQuestionList(sectionQuestions.get(sectionId));
        } else if (CommonUtils.isConnectingToInternet(mContext)) {
            // REQUEST_FOR and requestedSectionId are both set before sending, so the callback
            // parses questions and stores them under this section.
            REQUEST_FOR = Config.GET_MOCK_QUESTIONS;
            requestedSectionId = sectionId;
            HashMap<String, String> params = new HashMap<>();
            params.put("mock_section_id", sectionId);
            new AIOkHttpRequest().sendRequest(mContext, "GET", Config.PRE_URL + Config.GET_MOCK_QUESTIONS, params, this, true);
        } else {
            CommonUtils.showSnackbar("Internet Connection Unavailable..", mContext, toolbarShare);
        }
    }

    private void submitQuiz() {
        IS_QUIZ_SUBMIT = true;
        // Counts over loaded sections only, so unvisited sections add to neither total nor
        // correct; loaded sections of 10 and 5 questions with 7 matching answers show Score: 7 /
        // 15.
        int total = 0, correct = 0;
        for (ArrayList<MockQuestionModel> questions : sectionQuestions.values()) {
            for (MockQuestionModel question : questions) {
                total++;
                // An unanswered question counts as wrong, since equals returns false for a null
                // selection; the comparison is exact and case-sensitive.
                if (question.getStr_correct_answer().equals(question.getStrSelectedAnswer())) {
                    correct++;
                }
            }
        }
        txtMockScore.setText("Score: " + correct + " / " + total);
        fragMockMainQuizLayout.refreshQuestionPanel();
    }

    @Override
    public void callBackAIOKHttpResonse(String strResponse) {
        Log.i("MockQuizTabs", "=" + strResponse);
        try {
            JSONObject jsonObject = new JSONObject(strResponse);
            // A RESULT other than YES, in any letter case, is dropped for both request kinds.
            if (!jsonObject.getString("RESULT").equalsIgnoreCase("YES")) {
                return;
            }
            JSONArray data = jsonObject.getJSONArray("Data");
            if (REQUEST_FOR.equals(Config.GET_MOCK_SECTIONS)) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject s = data.getJSONObject(i);
                    // The last argument is true only for the first section. A missing key throws
                    // mid-loop, leaving the sections parsed before it in the list without the
                    // notify below.
                    mockSectionModelArrayList.add(new MockSectionModel(s.getString("sequence_mock_section"),
                            s.getString("category_id"), s.getString("mock_id"), s.getString("section_name"),
                            s.getString("created_at"), s.getString("mock_section_id"), s.getString("time"),
                            s.getString("modified_at"), s.getString("mock_test_name"), s.getString("status"),
                            s.getString("sequence_mock"), s.getString("question_count"), i == 0));
                }
                recyclerMockSection.getAdapter().notifyDataSetChanged();
                // The first section is loaded at once; this call also switches REQUEST_FOR to the
                // question request.
                if (!mockSectionModelArrayList.isEmpty()) {
                    mockSectionQuizCallAdapter(mockSectionModelArrayList.get(0).getStr_mock_section_id());
                }
            } else if (REQUEST_FOR.equals(Config.GET_MOCK_QUESTIONS)) {
                ArrayList<MockQuestionModel> questions = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject q = data.getJSONObject(i);
                    questions.add(new MockQuestionModel(q.getString("qid_mock"), q.getString("question"),
                            q.getString("option_1"), q.getString("option_2"), q.getString("option_3"),
                            q.getString("option_4"), q.getString("correct_answer")));
                }
                // Stored before display, so a later tap on this section reads the cache.
                sectionQuestions.put(requestedSectionId, questions);
                fragMockMainQuizLayout.setQuestionList(questions);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds just the one quiz page added in onCreate; getItem indexes this list directly.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment) {
            fragmentList.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
