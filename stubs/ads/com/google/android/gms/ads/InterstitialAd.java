/*
 * Stand-in for the Google Mobile Ads SDK (not a copy of it): plain, no network, synchronous. Only
 * the members this app calls exist. See README, "Stand-ins".
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Loads at once; show() acts as if the user opened and then closed the ad. */
public class InterstitialAd {

    private AdListener adListener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return false;
    }

    public void show() {
        loaded = false;
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
