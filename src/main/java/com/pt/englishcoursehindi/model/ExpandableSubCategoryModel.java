/*
 * Carries a sub-tab's name. With the no-arg constructor, the name is null and a native ad is set
 * later instead. The ad is transient, so Java serialization drops it.
 */
package com.pt.englishcoursehindi.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.Serializable;

/** A sub-tab name of an expandable category, or a native ad row. */
public class ExpandableSubCategoryModel implements Serializable {
    private String name;
    private transient UnifiedNativeAd unifiedNativeAd;

    public ExpandableSubCategoryModel() {
    }

    public ExpandableSubCategoryModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }
}
