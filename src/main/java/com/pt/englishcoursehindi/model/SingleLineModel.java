/*
 * Wraps one word string in an unchangeable, Serializable object so it can sit in lists and extras.
 */
package com.pt.englishcoursehindi.model;

import java.io.Serializable;

/** A single one-line word entry. */
public class SingleLineModel implements Serializable {
    private String str_oneline_word;

    public SingleLineModel(String str_oneline_word) {
        this.str_oneline_word = str_oneline_word;
    }

    public String getStr_oneline_word() {
        return str_oneline_word;
    }
}
