package com.pt.englishcoursehindi.fragments;

import android.support.v4.app.Fragment;

import com.pt.englishcoursehindi.model.MockQuestionModel;

/**
 * One page of the mock test. Its screen comes with its own issue.
 */
public class FragMockMainQuizLayout extends Fragment {

    public void showData(MockQuestionModel mockQuestionModel) {
    }
}
