/*
 * Represents one row of a quiz subcategory list: a real entry made from five strings, or an ad row
 * made with the empty constructor and filled through setUnifiedNativeAd. The native ad field is
 * transient, so it is dropped on serialization and reads back as null. Id, name, status, sequence
 * and content survive.
 */
package com.pt.englishcoursehindi.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.Serializable;

/** A quiz subcategory entry, or a native ad row. */
public class SubCategoryModel implements Serializable {
    private String subcategory_id;
    private String subcategory_name;
    private String status;
    private String sequence_sub;
    private String content;
    private transient UnifiedNativeAd unifiedNativeAd;

    public SubCategoryModel() {
    }

    public SubCategoryModel(String subcategory_id, String subcategory_name, String status,
            String sequence_sub, String content) {
        this.subcategory_id = subcategory_id;
        this.subcategory_name = subcategory_name;
        this.status = status;
        this.sequence_sub = sequence_sub;
        this.content = content;
    }

    public String getSubcategory_id() {
        return subcategory_id;
    }

    public String getSubcategory_name() {
        return subcategory_name;
    }

    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }
}
