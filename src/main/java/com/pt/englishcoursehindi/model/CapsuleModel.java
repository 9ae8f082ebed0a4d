/*
 * Holds one capsule's id, name, sequence and status, plus an optional native ad object that a row
 * can carry instead.
 */
package com.pt.englishcoursehindi.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.Serializable;

/** A capsule (notes) entry, or a native ad row. */
public class CapsuleModel implements Serializable {
    private String capsule_id;
    private String capsulename;
    private String sequence_capsule;
    private String status;
    /**
     * Java serialization skips transient fields, so a copy passed through an Intent extra comes
     * back with a null ad.
     */
    private transient UnifiedNativeAd unifiedNativeAd;

    /**
     * Leaves every field null. Afterwards only the ad can be set, because the other fields have no
     * setters.
     */
    public CapsuleModel() {
    }

    public CapsuleModel(String capsule_id, String capsulename, String sequence_capsule, String status) {
        this.capsule_id = capsule_id;
        this.capsulename = capsulename;
        this.sequence_capsule = sequence_capsule;
        this.status = status;
    }

    public String getCapsule_id() {
        return capsule_id;
    }

    public String getCapsulename() {
        return capsulename;
    }

    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }
}
