/*
 * Builds the question-number grid of a mock quiz: each MockQuestionModel gets a button labelled
 * with its question id, and the button's background shows the question's state. Tapping a button
 * closes the question panel, clears ActMockQuizTabs.IS_SLIDER_OPEN and asks the fragment on the
 * pager's current page to show that question. The context has to be the ActMockQuizTabs activity,
 * because the click handler and the submit check cast it to reach its pager and IS_QUIZ_SUBMIT.
 */
package com.pt.englishcoursehindi.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pt.englishcoursehindi.R;
import com.pt.englishcoursehindi.activity.ActMockQuizTabs;
import com.pt.englishcoursehindi.fragments.FragMockMainQuizLayout;
import com.pt.englishcoursehindi.model.MockQuestionModel;

import java.util.ArrayList;

/**
 * ADAPTER for Mock test quiz question grid view
 */

public class QuestionGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final LinearLayout linearMainMockQuiz;
    private LinearLayout QuestionsViewLinearLayout;
    /**
     * Read on every getView and click, so the marks follow changes to the models once the grid is
     * redrawn.
     */
    private ArrayList<MockQuestionModel> MockQuestionModelArrayList = new ArrayList<>();
    private FragMockMainQuizLayout fragMockMainQuiz;

    public QuestionGridAdapter(FragMockMainQuizLayout fragMockMainQuiz, Context context, ArrayList<MockQuestionModel> MockQuestionModelArrayList,
                               LinearLayout QuestionsViewLinearLayout, LinearLayout linearMainMockQuiz) {
        this.fragMockMainQuiz = fragMockMainQuiz;
        mContext = context;
        this.MockQuestionModelArrayList = MockQuestionModelArrayList;
        this.QuestionsViewLinearLayout = QuestionsViewLinearLayout;
        this.linearMainMockQuiz = linearMainMockQuiz;
    }

    @Override
    public int getCount() {
        return MockQuestionModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return MockQuestionModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {
            view = inflater.inflate(R.layout.main_question_layout, null);

        }
        final Button btnQuestionNumber = view.findViewById(R.id.btnQuestionNumber);
        btnQuestionNumber.setText(MockQuestionModelArrayList.get(position).getStr_qid_mock());

        btnQuestionNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the number panel passed in and records in the activity that the slider is
                // closed.
                QuestionsViewLinearLayout.setVisibility(View.GONE);
                ActMockQuizTabs.IS_SLIDER_OPEN = false;
                int i = ((ActMockQuizTabs) mContext).viewPager.getCurrentItem();
                ActMockQuizTabs.ViewPagerAdapter viewPagerAdapter = (ActMockQuizTabs.ViewPagerAdapter) ((ActMockQuizTabs) mContext).viewPager.getAdapter();
                // Returns quietly when the pager has no adapter or no fragment for the current
                // page; a fragment of another type is also ignored.
                if (viewPagerAdapter == null || viewPagerAdapter.getItem(i) == null)
                    return;

                Fragment fragment = viewPagerAdapter.getItem(i);
                if (fragment instanceof FragMockMainQuizLayout) {
                    FragMockMainQuizLayout frag = (FragMockMainQuizLayout) fragment;
                    frag.showData(MockQuestionModelArrayList.get(position));
                }
            }
        });

        // Before submission, answered questions get the filled green button and the others the
        // outline.
        if (MockQuestionModelArrayList.get(position).IS_ANSWERED()) {
            btnQuestionNumber.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_mock_green_question_fill_round));
        } else {
            btnQuestionNumber.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_mock_green_question_round));
        }

        // After submission, answered questions are recolored by comparing the stored correct
        // answer with the selected one: correct "2" and selected "3" gives the red outline, a
        // match keeps the filled green, and unanswered questions keep the plain outline.
        if (((ActMockQuizTabs) mContext).IS_QUIZ_SUBMIT && MockQuestionModelArrayList.get(position).IS_ANSWERED()) {
            if (MockQuestionModelArrayList.get(position).getStr_correct_answer().equals(MockQuestionModelArrayList.get(position).getStrSelectedAnswer())) {
                btnQuestionNumber.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_mock_green_question_fill_round));
            } else {
                btnQuestionNumber.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_mock_red_question_round));

            }
        }
        return view;
    }


}
