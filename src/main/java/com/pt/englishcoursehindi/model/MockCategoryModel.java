/*
 * Holds a mock test category's fields as Strings, such as name, terms and mock id, along with its
 * list of mock tests; the constructor sets them once.
 */
package com.pt.englishcoursehindi.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A mock test category with its mock tests. */
public class MockCategoryModel implements Serializable {
    private String str_short_description;
    private String str_category_name;
    private String str_category_id;
    private String str_terms;
    private String str_mock_id;
    private String str_description;
    private ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList;

    /**
     * The short description comes first, before the name, and all six leading parameters are
     * Strings, so a misordered call still compiles.
     */
    public MockCategoryModel(String str_short_description, String str_category_name, String str_category_id,
            String str_terms, String str_mock_id, String str_description,
            ArrayList<MockSubCategoryModel> mockSubCategoryModelArrayList) {
        this.str_short_description = str_short_description;
        this.str_category_name = str_category_name;
        this.str_category_id = str_category_id;
        this.str_terms = str_terms;
        this.str_mock_id = str_mock_id;
        this.str_description = str_description;
        this.mockSubCategoryModelArrayList = mockSubCategoryModelArrayList;
    }

    public String getStr_category_name() {
        return str_category_name;
    }

    public String getStr_terms() {
        return str_terms;
    }

    /**
     * Returns the list passed to the constructor, not a copy.
     */
    public ArrayList<MockSubCategoryModel> getMockSubCategoryModelArrayList() {
        return mockSubCategoryModelArrayList;
    }
}
