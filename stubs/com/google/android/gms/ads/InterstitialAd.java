// Stand-in for Google Mobile Ads' interstitial, which is not rebuilt here: it never has an ad
// loaded, so the app goes on at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener adListener) {
        // Kept but never called here; the real ad calls onAdClosed.
        this.adListener = adListener;
    }
}
