/*
 * Pairs one letter key's text with a selected flag. The text is fixed at construction and only the
 * flag changes, through setSelected, so a key can be toggled in place.
 */
package com.pt.englishcoursehindi.model;

import java.io.Serializable;

/** A letter key of the word guess game. */
public class WordGuessModel implements Serializable {
    private String strCharacter;
    private boolean selected;

    public WordGuessModel(String strCharacter, boolean selected) {
        this.strCharacter = strCharacter;
        this.selected = selected;
    }

    public String getStrCharacter() {
        return strCharacter;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
