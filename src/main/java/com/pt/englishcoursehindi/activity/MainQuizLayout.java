/*
 * Runs one quiz from start to score. onCreate takes the chosen subcategory from the Intent and
 * requests its questions. The HTTP callback fills questionModelArrayList and shows the first
 * question. Each tap on an option stores that option's text on the current question and moves to
 * the next one. After the last question, showResult counts the matches and replaces the quiz panel
 * with the score and a review list. currentQuestion is the shared cursor: showQuestion sets it and
 * onClick reads it.
 */
package com.pt.englishcoursehindi.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.adapter.QuizReviewListAdapter;
import com.pt.englishcoursehindi.model.QuestionModel;
import com.pt.englishcoursehindi.model.SubCategoryModel;
import com.pt.englishcoursehindi.utils.AIOkHttpRequest;
import com.pt.englishcoursehindi.utils.AIOkHttpResponseListener;
import com.pt.englishcoursehindi.utils.CommonUtils;
import com.pt.englishcoursehindi.utils.Config;
import com.pt.englishcoursehindi.utils.PreferenceConnector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Plays the quiz set at the passed position: loads its questions, shows one at a time with its four
 * options, takes a tapped option's text as the answer, and after the last shows the score and the
 * review list.
 */
public class MainQuizLayout extends AppCompatActivity implements AIOkHttpResponseListener, View.OnClickListener {
    private Context mContext;
    private RelativeLayout relativeLayoutBack, toolbarShare;
    private LinearLayout linearQuiz, linearResult;
    private TextView txtQuestionNumber, txtQuestion, txtScore;
    /**
     * The four option views in screen order. Index 0 to 3 here matches the order returned by
     * options(), and onClick depends on that to turn a tapped view into its text.
     */
    private TextView[] txtOptions;
    private ListView listQuizReview;
    private String REQUEST_FOR = "";
    /**
     * Filled only by the response callback, which appends to it; showQuestion, onClick and
     * showResult all read it.
     */
    private ArrayList<QuestionModel> questionModelArrayList = new ArrayList<>();
    /**
     * Index of the question on screen. Only showQuestion sets it.
     */
    private int currentQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_quiz_layout);
        mContext = this;
        relativeLayoutBack = findViewById(R.id.relativeNavback);
        toolbarShare = findViewById(R.id.toolbarShare);
        linearQuiz = findViewById(R.id.linearQuiz);
        linearResult = findViewById(R.id.linearResult);
        txtQuestionNumber = findViewById(R.id.txtQuestionNumber);
        txtQuestion = findViewById(R.id.txtQuestion);
        txtScore = findViewById(R.id.txtScore);
        listQuizReview = findViewById(R.id.listQuizReview);
        // This array's order has to stay one, two, three, four to match options().
        txtOptions = new TextView[]{findViewById(R.id.txtOptionOne), findViewById(R.id.txtOptionTwo),
                findViewById(R.id.txtOptionThree), findViewById(R.id.txtOptionFour)};
        for (TextView txtOption : txtOptions) {
            txtOption.setOnClickListener(this);
        }
        toolbarShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.shareIntent(mContext);
            }
        });
        relativeLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.txtQuizSetName)).setText(PreferenceConnector.readString(mContext, "subcategory_name", ""));

        ArrayList<SubCategoryModel> subCategoryModelArrayList = (ArrayList<SubCategoryModel>) getIntent().getSerializableExtra("SubCategoryQuiz");
        // Both extras come from the Intent. The position defaults to 0, and the list must be
        // non-null and contain that position.
        String subCategoryId = subCategoryModelArrayList.get(getIntent().getIntExtra("SubCategoryPosition", 0)).getSubcategory_id();
        if (CommonUtils.isConnectingToInternet(mContext)) {
            REQUEST_FOR = Config.GET_QUIZ_QUESTIONS;
            HashMap<String, String> params = new HashMap<>();
            params.put("subcategory_id", subCategoryId);
            new AIOkHttpRequest().sendRequest(mContext, "GET", Config.PRE_URL + Config.GET_QUIZ_QUESTIONS, params, this, true);
        } else {
            // Offline, no questions load and the quiz panel is left as the layout set it.
            CommonUtils.showSnackbar("Internet Connection Unavailable..", mContext, toolbarShare);
        }
    }

    /** Questions are shown only when RESULT is "YES" and Data holds at least one. */
    @Override
    public void callBackAIOKHttpResonse(String strResponse) {
        if (REQUEST_FOR.equals(Config.GET_QUIZ_QUESTIONS)) {
            try {
                JSONObject jsonObjectResponse = new JSONObject(strResponse);
                if (jsonObjectResponse.getString("RESULT").equalsIgnoreCase("YES")) {
                    JSONArray jsonArrayData = jsonObjectResponse.getJSONArray("Data");
                    // Each entry needs all eight keys. A missing key throws JSONException and ends
                    // the loop, but the questions already added stay in the list.
                    for (int i = 0; i < jsonArrayData.length(); i++) {
                        JSONObject object = jsonArrayData.getJSONObject(i);
                        questionModelArrayList.add(new QuestionModel(object.getString("qid"), object.getString("question"),
                                object.getString("option_1"), object.getString("option_2"), object.getString("option_3"),
                                object.getString("option_4"), object.getString("answer"), object.getString("explanation")));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after the catch, so questions parsed before an error are still shown. With
            // none, the quiz panel is never made visible.
            if (questionModelArrayList.size() > 0) {
                linearQuiz.setVisibility(View.VISIBLE);
                showQuestion(0);
            }
        }
    }

    private void showQuestion(int position) {
        currentQuestion = position;
        QuestionModel question = questionModelArrayList.get(position);
        // For example, position 2 of 10 shows "Question 3 / 10".
        txtQuestionNumber.setText("Question " + (position + 1) + " / " + questionModelArrayList.size());
        txtQuestion.setText(CommonUtils.fromHtml(question.getStrQuestionText()));
        String[] options = options(question);
        for (int i = 0; i < txtOptions.length; i++) {
            txtOptions[i].setText(CommonUtils.fromHtml(options[i]));
        }
    }

    @Override
    public void onClick(View view) {
        QuestionModel question = questionModelArrayList.get(currentQuestion);
        // indexOf finds the tapped view's slot. A tap on the third option gives index 2, so the
        // text of option three is stored, not the number "3".
        question.setStrUserSelectedOption(options(question)[Arrays.asList(txtOptions).indexOf(view)]);
        // With 10 questions and currentQuestion 9, the check 10 < 10 fails and the result screen
        // opens.
        if (currentQuestion + 1 < questionModelArrayList.size()) {
            showQuestion(currentQuestion + 1);
        } else {
            showResult();
        }
    }

    /** A question counts as correct when the chosen text equals the correct option's text. */
    private void showResult() {
        int correct = 0;
        for (QuestionModel question : questionModelArrayList) {
            // The correct answer is stored as "1" to "4": "3" maps to index 2, which is option
            // three. Any other value gives −1 and an empty correct text.
            int answer = Arrays.asList("1", "2", "3", "4").indexOf(question.getStrCorrectAnswer());
            String correctOption = answer < 0 ? "" : options(question)[answer];
            // Both sides pass through the same CommonUtils.fromHtml conversion before comparing
            // strings, so a stored option text matches the option it was taken from.
            if (CommonUtils.fromHtml(correctOption).toString().equals(CommonUtils.fromHtml(question.getStrUserSelectedOption()).toString())) {
                correct++;
            }
        }
        linearQuiz.setVisibility(View.GONE);
        linearResult.setVisibility(View.VISIBLE);
        txtScore.setText("Score: " + correct + " / " + questionModelArrayList.size());
        // The review adapter gets the same list, with each question's chosen text now set.
        listQuizReview.setAdapter(new QuizReviewListAdapter(this, questionModelArrayList));
    }

    /**
     * Fixed order one to four; showQuestion, onClick and showResult all index into this array.
     */
    private String[] options(QuestionModel question) {
        return new String[]{question.getStrOptionOne(), question.getStrOptionTwo(), question.getStrOptionThree(), question.getStrOptionFour()};
    }
}
