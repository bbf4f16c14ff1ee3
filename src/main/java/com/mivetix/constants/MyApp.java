/*
 * Keeps the application context in a static field at startup and starts OneSignal. It also owns
 * two interstitial ads, one from Google Mobile Ads and one from Facebook Audience Network. Each ad
 * has a load method that builds a fresh ad and a show method that shows it only once it is loaded.
 */
package com.mivetix.constants;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mivetix.R;
import com.onesignal.OneSignal;

public class MyApp extends Application {
public static Context context;
public InterstitialAd fInterstitialAd;
public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
public AdView mAdView;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        OneSignal.startInit(this).init();
    }
    public int adcounterGlobal = 0;
    /**
     * Each call replaces any earlier ad object with a new one and starts loading it.
     */
    public void loadInterAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(adRequest);
    }
    public void floadInterAd(){
        fInterstitialAd = new InterstitialAd(this, getString(R.string.interstitial_full_screen_facebook));
        fInterstitialAd.loadAd();
    }

    /**
     * mInterstitialAd stays null until loadInterAd runs, so this must follow it; fshowInterstitial
     * likewise needs floadInterAd first.
     */
    public void showInterstitial(){
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }
    public void fshowInterstitial(){
        if (fInterstitialAd.isAdLoaded()){
            fInterstitialAd.show();
        }

    }
}
