/*
 * Holds a quiz category's fields as Strings, including its is-quiz and is-capsule flags, along
 * with its subcategory list. The constructor sets everything once; getStr_category_name is the
 * only getter.
 */
package com.pt.englishcoursehindi.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A quiz category with its subcategories. */
public class GkCategoryModel implements Serializable {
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
    private ArrayList<SubCategoryModel> subCategoryModelArrayList;

    /**
     * Ten String parameters come in a row, so a swapped pair still compiles. Callers must keep
     * exactly this order, from name through is-capsule.
     */
    public GkCategoryModel(String str_category_name, String str_category_id, String str_default_tab,
            String str_sequence, String str_status, String str_description, String str_short_discription,
            String str_seen, String str_is_quiz, String str_is_capsule,
            ArrayList<SubCategoryModel> subCategoryModelArrayList) {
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
        this.subCategoryModelArrayList = subCategoryModelArrayList;
    }

    public String getStr_category_name() {
        return str_category_name;
    }
}
