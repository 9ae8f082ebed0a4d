/*
 * Shows the mock questions of one section, one at a time, from a list handed in through
 * setQuestionList. That list may arrive before or after onCreateView; whichever comes second
 * builds the grid adapter and shows the first question. Tapping an option stores its number, "1"
 * to "4", and marks the question answered. Previous and next step from the current question's
 * index, and a button toggles the question panel. currentQuestion stays null until a list has been
 * shown. The panel's open state lives in the static ActMockQuizTabs.IS_SLIDER_OPEN, so any other
 * code reading that flag shares it.
 */
package com.pt.englishcoursehindi.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.activity.ActMockQuizTabs;
import com.pt.englishcoursehindi.adapter.QuestionGridAdapter;
import com.pt.englishcoursehindi.model.MockQuestionModel;

import java.util.ArrayList;

/**
 * The question page of the mock test: one question of the shown section with its four options,
 * previous and next, and a panel of question numbers that a button slides open and closed.
 */
public class FragMockMainQuizLayout extends Fragment {

    /**
     * Position i here stands for the stored answer String.valueOf(i + 1); showData turns it back
     * with parseInt minus 1.
     */
    private static final int[] OPTION_IDS = {R.id.radioMockOption1, R.id.radioMockOption2, R.id.radioMockOption3, R.id.radioMockOption4};

    private ArrayList<MockQuestionModel> mockQuestionModelArrayList;
    private MockQuestionModel currentQuestion;
    private TextView txtMockQuestion;
    private RadioGroup radioGroupMockOptions;
    private LinearLayout linearMainMockQuiz, linearMockQuestionsPanel;
    private GridView gridMockQuestions;
    private QuestionGridAdapter questionGridAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_mock_main_quiz_layout, container, false);
        txtMockQuestion = view.findViewById(R.id.txtMockQuestion);
        radioGroupMockOptions = view.findViewById(R.id.radioGroupMockOptions);
        linearMainMockQuiz = view.findViewById(R.id.linearMainMockQuiz);
        linearMockQuestionsPanel = view.findViewById(R.id.linearMockQuestionsPanel);
        gridMockQuestions = view.findViewById(R.id.gridMockQuestions);

        for (int i = 0; i < OPTION_IDS.length; i++) {
            // For i = 2 this is "3", which ties the third radio button to answer "3".
            final String optionNumber = String.valueOf(i + 1);
            view.findViewById(OPTION_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An option can be tapped before any list has been shown; in that case nothing
                    // is recorded.
                    if (currentQuestion == null) {
                        return;
                    }
                    currentQuestion.setStrSelectedAnswer(optionNumber);
                    currentQuestion.setIS_ANSWERED(true);
                    // The grid is redrawn so the panel reflects the new answer.
                    refreshQuestionPanel();
                }
            });
        }
        view.findViewById(R.id.btnMockPrevious).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentQuestion != null) {
                    // On the first question this gives −1, which showAt ignores.
                    showAt(mockQuestionModelArrayList.indexOf(currentQuestion) - 1);
                }
            }
        });
        view.findViewById(R.id.btnMockNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentQuestion != null) {
                    showAt(mockQuestionModelArrayList.indexOf(currentQuestion) + 1);
                }
            }
        });
        view.findViewById(R.id.btnMockQuestionPanel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag is flipped first, so the branch below acts on the new state.
                ActMockQuizTabs.IS_SLIDER_OPEN = !ActMockQuizTabs.IS_SLIDER_OPEN;
                if (ActMockQuizTabs.IS_SLIDER_OPEN) {
                    // The grid is refreshed before the panel opens, so it shows answers given
                    // since it last closed.
                    refreshQuestionPanel();
                    linearMockQuestionsPanel.setVisibility(View.VISIBLE);
                    linearMockQuestionsPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left));
                } else {
                    linearMockQuestionsPanel.setVisibility(View.GONE);
                }
            }
        });
        // A list set before the view existed is applied here.
        if (mockQuestionModelArrayList != null) {
            setQuestionList(mockQuestionModelArrayList);
        }
        return view;
    }

    /** Shows this section's questions from its first one; before the view exists they wait for it. */
    public void setQuestionList(ArrayList<MockQuestionModel> questions) {
        mockQuestionModelArrayList = questions;
        // The views are not inflated yet; the list is kept and applied in onCreateView.
        if (txtMockQuestion == null) {
            return;
        }
        // Each call builds a new adapter, which receives this fragment and both layouts.
        questionGridAdapter = new QuestionGridAdapter(this, getActivity(), questions, linearMockQuestionsPanel, linearMainMockQuiz);
        gridMockQuestions.setAdapter(questionGridAdapter);
        showAt(0);
    }

    public void refreshQuestionPanel() {
        if (questionGridAdapter != null) {
            questionGridAdapter.notifyDataSetChanged();
        }
    }

    private void showAt(int position) {
        // Out-of-range positions are ignored, so previous and next do nothing at either end.
        if (position >= 0 && position < mockQuestionModelArrayList.size()) {
            showData(mockQuestionModelArrayList.get(position));
        }
    }

    public void showData(MockQuestionModel mockQuestionModel) {
        currentQuestion = mockQuestionModel;
        txtMockQuestion.setText(mockQuestionModel.getStr_qid_mock() + ". " + mockQuestionModel.getStr_question());
        String[] options = {mockQuestionModel.getStr_option_1(), mockQuestionModel.getStr_option_2(),
                mockQuestionModel.getStr_option_3(), mockQuestionModel.getStr_option_4()};
        for (int i = 0; i < OPTION_IDS.length; i++) {
            ((RadioButton) radioGroupMockOptions.findViewById(OPTION_IDS[i])).setText(options[i]);
        }
        // The check is cleared first so the previous question's choice does not stay checked on an
        // unanswered one.
        radioGroupMockOptions.clearCheck();
        if (mockQuestionModel.IS_ANSWERED()) {
            // A stored "2" checks OPTION_IDS[1]. check() does not fire click listeners, so
            // restoring a choice does not record it again.
            radioGroupMockOptions.check(OPTION_IDS[Integer.parseInt(mockQuestionModel.getStrSelectedAnswer()) - 1]);
        }
    }
}
