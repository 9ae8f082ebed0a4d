/*
 * Bundles six values that only the constructor sets: a word's English and Hindi text, its
 * description and int word id, plus a second int id and a creation time string. Nothing in the
 * class changes them afterwards.
 */
package com.pt.englishcoursehindi.model;

import java.io.Serializable;

/** A dictionary word joined with its history or saved record. */
public class WordJointModel implements Serializable {
    private String strEng;
    private String strHindi;
    private String strDescription;
    private int intWordId;
    private int intRecordId;
    private String strCreatedAt;

    public WordJointModel(String strEng, String strHindi, String strDescription, int intWordId,
            int intRecordId, String strCreatedAt) {
        this.strEng = strEng;
        this.strHindi = strHindi;
        this.strDescription = strDescription;
        this.intWordId = intWordId;
        this.intRecordId = intRecordId;
        this.strCreatedAt = strCreatedAt;
    }
}
