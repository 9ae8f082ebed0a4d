/*
 * Stand-in for the Google Mobile Ads SDK (not a copy of it): plain, no network, synchronous. Only
 * the members this app calls exist. See README, "Stand-ins".
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
