/*
 * Represents one row of a mock test list. A mock test entry is built with the ten-string
 * constructor. An ad row is built with the empty constructor and then given a native ad through
 * setUnifiedNativeAd. The ad field is transient, so serializing an instance drops it and it reads
 * back as null; only the string fields survive a Serializable extra.
 */
package com.pt.englishcoursehindi.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.Serializable;

/** A mock test entry of a category, or a native ad row. */
public class MockSubCategoryModel implements Serializable {
    private String str_mock_obj_category_id;
    private String str_mock_obj_mock_id;
    private String str_instruction;
    private String str_name;
    private String str_mock_obj_created_at;
    private String str_time;
    private String str_mock_test_name;
    private String str_modified_at;
    private String str_sequence_mock;
    private String str_status;
    private transient UnifiedNativeAd unifiedNativeAd;

    /**
     * Leaves every string field null, which fits a row that carries only a native ad.
     */
    public MockSubCategoryModel() {
    }

    /**
     * Fields are assigned in parameter order; since all ten are strings, a swapped argument
     * compiles silently.
     */
    public MockSubCategoryModel(String str_mock_obj_category_id, String str_mock_obj_mock_id,
            String str_instruction, String str_name, String str_mock_obj_created_at, String str_time,
            String str_mock_test_name, String str_modified_at, String str_sequence_mock, String str_status) {
        this.str_mock_obj_category_id = str_mock_obj_category_id;
        this.str_mock_obj_mock_id = str_mock_obj_mock_id;
        this.str_instruction = str_instruction;
        this.str_name = str_name;
        this.str_mock_obj_created_at = str_mock_obj_created_at;
        this.str_time = str_time;
        this.str_mock_test_name = str_mock_test_name;
        this.str_modified_at = str_modified_at;
        this.str_sequence_mock = str_sequence_mock;
        this.str_status = str_status;
    }

    public String getStr_mock_obj_category_id() {
        return str_mock_obj_category_id;
    }

    public String getStr_mock_obj_mock_id() {
        return str_mock_obj_mock_id;
    }

    public String getStr_instruction() {
        return str_instruction;
    }

    public String getStr_mock_test_name() {
        return str_mock_test_name;
    }

    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }
}
