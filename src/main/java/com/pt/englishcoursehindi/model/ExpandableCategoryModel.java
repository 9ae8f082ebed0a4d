/*
 * Describes one category together with its sub-tab names and its mock, one-line, quiz and notes
 * lists. It also tracks an expanded flag and an optional native ad. The content fields are fixed
 * by the constructor. Only expanded and the ad can change afterwards.
 */
package com.pt.englishcoursehindi.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.Serializable;
import java.util.ArrayList;

/** A category with its sub-tabs and content lists, or a native ad row. */
public class ExpandableCategoryModel implements Serializable {
    private String name;
    private String categoryId;
    private String defaultTab;
    private String sequence;
    private String status;
    private String seen;
    private String description;
    private String shortDescription;
    /**
     * All five lists are stored as passed, not copied, so the getters return the same lists the
     * caller built.
     */
    private ArrayList<ExpandableSubCategoryModel> subtabs;
    private ArrayList<MockSubCategoryModel> mock;
    private ArrayList<OneLineModel> oneline;
    private ArrayList<SubCategoryModel> quiz;
    private ArrayList<CapsuleModel> notes;
    /**
     * Starts false; setExpanded is the only way to change it.
     */
    private boolean expanded;
    /**
     * Transient, so a copy made by Java serialization has a null ad.
     */
    private transient UnifiedNativeAd unifiedNativeAd;

    /**
     * Leaves every content field null, with expanded false.
     */
    public ExpandableCategoryModel() {
    }

    /**
     * The first eight parameters are all Strings, so swapping two of them still compiles;
     * arguments must follow this order exactly.
     */
    public ExpandableCategoryModel(String name, String categoryId, String defaultTab, String sequence,
            String status, String seen, String description, String shortDescription,
            ArrayList<ExpandableSubCategoryModel> subtabs, ArrayList<MockSubCategoryModel> mock,
            ArrayList<OneLineModel> oneline, ArrayList<SubCategoryModel> quiz,
            ArrayList<CapsuleModel> notes) {
        this.name = name;
        this.categoryId = categoryId;
        this.defaultTab = defaultTab;
        this.sequence = sequence;
        this.status = status;
        this.seen = seen;
        this.description = description;
        this.shortDescription = shortDescription;
        this.subtabs = subtabs;
        this.mock = mock;
        this.oneline = oneline;
        this.quiz = quiz;
        this.notes = notes;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public ArrayList<ExpandableSubCategoryModel> getSubtabs() {
        return subtabs;
    }

    public ArrayList<MockSubCategoryModel> getMock() {
        return mock;
    }

    public ArrayList<OneLineModel> getOneline() {
        return oneline;
    }

    public ArrayList<SubCategoryModel> getQuiz() {
        return quiz;
    }

    public ArrayList<CapsuleModel> getNotes() {
        return notes;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }
}
