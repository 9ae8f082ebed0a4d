/*
 * Holds one quiz question: id, text, four options, the correct answer and an explanation, all
 * fixed at construction. The option the user picked is the only writable field. Until a choice is
 * stored it reads as the empty string, so comparing it with the correct answer yields false rather
 * than failing on null.
 */
package com.pt.englishcoursehindi.model;

import java.io.Serializable;

/** A quiz question with its options, answer and the user's choice. */
public class QuestionModel implements Serializable {
    private String strQID;
    private String strQuestionText;
    private String strOptionOne;
    private String strOptionTwo;
    private String strOptionThree;
    private String strOptionFour;
    private String strCorrectAnswer;
    private String strExplanation;
    /**
     * Starts empty; setStrUserSelectedOption overwrites it, so a second choice replaces the first.
     */
    private String strUserSelectedOption = "";

    public QuestionModel(String strQID, String strQuestionText, String strOptionOne, String strOptionTwo,
            String strOptionThree, String strOptionFour, String strCorrectAnswer, String strExplanation) {
        this.strQID = strQID;
        this.strQuestionText = strQuestionText;
        this.strOptionOne = strOptionOne;
        this.strOptionTwo = strOptionTwo;
        this.strOptionThree = strOptionThree;
        this.strOptionFour = strOptionFour;
        this.strCorrectAnswer = strCorrectAnswer;
        this.strExplanation = strExplanation;
    }

    public String getStrQID() {
        return strQID;
    }

    public String getStrQuestionText() {
        return strQuestionText;
    }

    public String getStrOptionOne() {
        return strOptionOne;
    }

    public String getStrOptionTwo() {
        return strOptionTwo;
    }

    public String getStrOptionThree() {
        return strOptionThree;
    }

    public String getStrOptionFour() {
        return strOptionFour;
    }

    public String getStrCorrectAnswer() {
        return strCorrectAnswer;
    }

    public String getStrExplanation() {
        return strExplanation;
    }

    public String getStrUserSelectedOption() {
        return strUserSelectedOption;
    }

    public void setStrUserSelectedOption(String strUserSelectedOption) {
        this.strUserSelectedOption = strUserSelectedOption;
    }
}
