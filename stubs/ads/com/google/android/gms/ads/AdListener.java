/*
 * Stand-in for the Google Mobile Ads SDK (not a copy of it): plain, no network, synchronous. Only
 * the members this app calls exist. See README, "Stand-ins".
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
