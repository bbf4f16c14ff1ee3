// Stand-in for Facebook Audience Network's interstitial, which is not rebuilt here: it never has
// an ad loaded, so the app goes on at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private AbstractAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AbstractAdListener adListener) {
        // Kept but never called here, unlike the real interstitial.
        this.adListener = adListener;
    }
}
