/*
 * Groups one one-line category's id and name with the list of its OneLineModel entries. The list
 * is stored as given, not copied, so the caller and this object share it and changes on either
 * side show in both. Serializing the group writes the entries too.
 */
package com.pt.englishcoursehindi.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A one-line category with its subcategories. */
public class OneLineCategoryModel implements Serializable {
    private String str_category_id;
    private String str_category_name;
    private ArrayList<OneLineModel> oneLineModelArrayList;

    public OneLineCategoryModel(String str_category_id, String str_category_name,
            ArrayList<OneLineModel> oneLineModelArrayList) {
        this.str_category_id = str_category_id;
        this.str_category_name = str_category_name;
        this.oneLineModelArrayList = oneLineModelArrayList;
    }

    public String getStr_category_id() {
        return str_category_id;
    }

    public String getStr_category_name() {
        return str_category_name;
    }

    public ArrayList<OneLineModel> getOneLineModelArrayList() {
        return oneLineModelArrayList;
    }
}
