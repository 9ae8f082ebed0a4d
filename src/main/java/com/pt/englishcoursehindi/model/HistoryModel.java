package com.pt.englishcoursehindi.model;

import java.io.Serializable;

/** A history record pointing to a word. */
public class HistoryModel implements Serializable {
    private int historyId;
    private int wordId;

    public HistoryModel(int historyId, int wordId) {
        this.historyId = historyId;
        this.wordId = wordId;
    }
}
