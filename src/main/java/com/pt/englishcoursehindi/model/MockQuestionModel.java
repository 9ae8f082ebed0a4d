/*
 * Holds one mock test question: an id, the question text, four option texts and the correct
 * answer, all fixed at construction. The user's choice and an answered flag stay writable. The
 * choice starts as the empty string and the flag as false, so a question nobody touched reads as
 * unanswered. Every field is a String or a boolean, so an instance serializes whole into a Bundle
 * or Intent extra.
 */
package com.pt.englishcoursehindi.model;

import java.io.Serializable;

/** A mock test question with its options, answer and the user's choice. */
public class MockQuestionModel implements Serializable {
    private String str_qid_mock;
    private String str_question;
    private String str_option_1;
    private String str_option_2;
    private String str_option_3;
    private String str_option_4;
    private String str_correct_answer;
    /**
     * Empty rather than null until setStrSelectedAnswer runs, so comparing it with the correct
     * answer through equals simply gives false.
     */
    private String strSelectedAnswer = "";
    private boolean is_answered;

    public MockQuestionModel(String str_qid_mock, String str_question, String str_option_1,
            String str_option_2, String str_option_3, String str_option_4, String str_correct_answer) {
        this.str_qid_mock = str_qid_mock;
        this.str_question = str_question;
        this.str_option_1 = str_option_1;
        this.str_option_2 = str_option_2;
        this.str_option_3 = str_option_3;
        this.str_option_4 = str_option_4;
        this.str_correct_answer = str_correct_answer;
    }

    public String getStr_qid_mock() {
        return str_qid_mock;
    }

    public String getStr_question() {
        return str_question;
    }

    public String getStr_option_1() {
        return str_option_1;
    }

    public String getStr_option_2() {
        return str_option_2;
    }

    public String getStr_option_3() {
        return str_option_3;
    }

    public String getStr_option_4() {
        return str_option_4;
    }

    public String getStr_correct_answer() {
        return str_correct_answer;
    }

    public String getStrSelectedAnswer() {
        return strSelectedAnswer;
    }

    public boolean IS_ANSWERED() {
        return is_answered;
    }

    public void setStrSelectedAnswer(String strSelectedAnswer) {
        this.strSelectedAnswer = strSelectedAnswer;
    }

    public void setIS_ANSWERED(boolean is_answered) {
        this.is_answered = is_answered;
    }
}
