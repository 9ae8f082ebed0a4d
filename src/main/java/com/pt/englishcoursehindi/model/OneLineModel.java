/*
 * Represents one row of a one-line list. It is either a subcategory entry built from eight
 * strings, or a bare row from the empty constructor that only carries a native ad set through
 * setUnifiedNativeAd. The ad field is transient, so it is lost on serialization and comes back as
 * null, while the strings survive.
 */
package com.pt.englishcoursehindi.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.Serializable;

/** A one-line subcategory entry, or a native ad row. */
public class OneLineModel implements Serializable {
    private String str_oneline_id;
    private String str_oneline_name;
    private String str_category_id_online;
    private String str_name;
    private String str_created_at;
    private String str_oneline_sequence;
    private String str_modified_at;
    private String str_status;
    private transient UnifiedNativeAd unifiedNativeAd;

    /**
     * Leaves all eight strings null, so the getters on such a row return null.
     */
    public OneLineModel() {
    }

    public OneLineModel(String str_oneline_id, String str_oneline_name, String str_category_id_online,
            String str_name, String str_created_at, String str_oneline_sequence, String str_modified_at,
            String str_status) {
        this.str_oneline_id = str_oneline_id;
        this.str_oneline_name = str_oneline_name;
        this.str_category_id_online = str_category_id_online;
        this.str_name = str_name;
        this.str_created_at = str_created_at;
        this.str_oneline_sequence = str_oneline_sequence;
        this.str_modified_at = str_modified_at;
        this.str_status = str_status;
    }

    public String getStr_oneline_id() {
        return str_oneline_id;
    }

    public String getStr_oneline_name() {
        return str_oneline_name;
    }

    public String getStr_category_id_online() {
        return str_category_id_online;
    }

    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }
}
