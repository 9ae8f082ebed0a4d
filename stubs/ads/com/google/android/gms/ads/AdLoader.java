/*
 * Stand-in for the Google Mobile Ads SDK (not a copy of it): plain, no network, synchronous. Only
 * the members this app calls exist. See README, "Stand-ins".
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Hands the asked number of native ads to the listener one by one, within loadAds. */
public class AdLoader {

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;
    private boolean loading;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /** isLoading() stays true while ads are handed, and turns false as the last one is handed. */
    public void loadAds(AdRequest adRequest, int count) {
        loading = true;
        for (int i = 1; i <= count; i++) {
            loading = i < count;
            listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Sample ad " + i));
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
