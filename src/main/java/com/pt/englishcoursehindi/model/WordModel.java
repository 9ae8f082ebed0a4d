/*
 * Keeps a dictionary entry of English text, Hindi text, a description and an int id, all fixed at
 * construction and read back through getters, so one instance can be shared between lists without
 * copying.
 */
package com.pt.englishcoursehindi.model;

import java.io.Serializable;

/** A dictionary word with its Hindi meaning. */
public class WordModel implements Serializable {
    private String strEng;
    private String strHindi;
    private String strDescription;
    private int intWordId;

    public WordModel(String strEng, String strHindi, String strDescription, int intWordId) {
        this.strEng = strEng;
        this.strHindi = strHindi;
        this.strDescription = strDescription;
        this.intWordId = intWordId;
    }

    public String getStrEng() {
        return strEng;
    }

    public String getStrHindi() {
        return strHindi;
    }

    public int getIntWordId() {
        return intWordId;
    }
}
