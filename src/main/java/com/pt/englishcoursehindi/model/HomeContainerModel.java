/*
 * Carries one home screen category: its fields as Strings, a content String, and four content
 * lists (subcategories, capsules, mock tests, one-liners). The constructor sets everything once,
 * and the getters read it back. Lists are kept as passed, not copied.
 */
package com.pt.englishcoursehindi.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A home screen category row with the content lists of its default tab. */
public class HomeContainerModel implements Serializable {
    private String str_category_name;
    private String str_category_id;
    private String str_default_tab;
    private String str_sequence;
    private String str_status;
    private String str_description;
    private String str_short_discription;
    private String str_seen;
    private String str_is_quiz;
    private String str_is_capsule;
    private String str_content;
    private ArrayList<SubCategoryModel> subCategoryModelArrayList;
    private ArrayList<CapsuleModel> capsuleModelArrayList;
    private ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList;
    private ArrayList<OneLineModel> oneLineModelArrayList;

    /**
     * Eleven String parameters come before the lists, so swapping two of them compiles silently.
     * The lists must also come in this order: subcategories, capsules, mock tests, one-liners.
     */
    public HomeContainerModel(String str_category_name, String str_category_id, String str_default_tab,
            String str_sequence, String str_status, String str_description, String str_short_discription,
            String str_seen, String str_is_quiz, String str_is_capsule, String str_content,
            ArrayList<SubCategoryModel> subCategoryModelArrayList,
            ArrayList<CapsuleModel> capsuleModelArrayList,
            ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList,
            ArrayList<OneLineModel> oneLineModelArrayList) {
        this.str_category_name = str_category_name;
        this.str_category_id = str_category_id;
        this.str_default_tab = str_default_tab;
        this.str_sequence = str_sequence;
        this.str_status = str_status;
        this.str_description = str_description;
        this.str_short_discription = str_short_discription;
        this.str_seen = str_seen;
        this.str_is_quiz = str_is_quiz;
        this.str_is_capsule = str_is_capsule;
        this.str_content = str_content;
        this.subCategoryModelArrayList = subCategoryModelArrayList;
        this.capsuleModelArrayList = capsuleModelArrayList;
        this.mockSubCategoryModelArrayList = mockSubCategoryModelArrayList;
        this.oneLineModelArrayList = oneLineModelArrayList;
    }

    /**
     * The getters return the stored references unchanged; a list got from here is the one the
     * caller passed in.
     */
    public String getStr_category_name() {
        return str_category_name;
    }

    public String getStr_category_id() {
        return str_category_id;
    }

    public String getStr_default_tab() {
        return str_default_tab;
    }

    public String getStr_description() {
        return str_description;
    }

    public String getStr_short_discription() {
        return str_short_discription;
    }

    public String getStr_seen() {
        return str_seen;
    }

    public ArrayList<SubCategoryModel> getSubCategoryModelArrayList() {
        return subCategoryModelArrayList;
    }

    public ArrayList<MockSubCategoryModel> getMockSubCategoryModelArrayList() {
        return mockSubCategoryModelArrayList;
    }

    public ArrayList<OneLineModel> getOneLineModelArrayList() {
        return oneLineModelArrayList;
    }
}
