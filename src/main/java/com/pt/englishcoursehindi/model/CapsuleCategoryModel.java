/*
 * Groups a capsule category's id and name with its capsule list; the constructor sets all three
 * once, and the getters read them back.
 */
package com.pt.englishcoursehindi.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A capsule category with its capsules. */
public class CapsuleCategoryModel implements Serializable {
    private String str_category_id;
    private String str_category_name;
    /**
     * The list is stored as passed, not copied, so changes made through the getter reach this
     * model.
     */
    private ArrayList<CapsuleModel> capsuleModelArrayList;

    public CapsuleCategoryModel(String str_category_id, String str_category_name,
            ArrayList<CapsuleModel> capsuleModelArrayList) {
        this.str_category_id = str_category_id;
        this.str_category_name = str_category_name;
        this.capsuleModelArrayList = capsuleModelArrayList;
    }

    public String getStr_category_id() {
        return str_category_id;
    }

    public String getStr_category_name() {
        return str_category_name;
    }

    public ArrayList<CapsuleModel> getCapsuleModelArrayList() {
        return capsuleModelArrayList;
    }
}
