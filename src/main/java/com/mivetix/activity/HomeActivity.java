/*
 * Home screen that starts both interstitials loading and shows a native ad in place of the logo
 * once one arrives. It routes the two image buttons through an interstitial gate to MainActivity
 * or HowtouseActivity. It also asks UniqueDeviceID for an id and for the more-apps list, whose
 * static result onBackPressed later reads to choose between a custom dialog and CloseActivity.
 * showAdd here and the one in MainActivity increment the same Constants.myApp.adcounterGlobal, so
 * the ad network tried alternates across both screens.
 */
package com.mivetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.mivetix.CustomDialogClass;
import com.mivetix.R;
import com.mivetix.UniqueDeviceID;
import com.mivetix.constants.Constants;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView kbc, howtouse;
    /**
     * Remembers which button was tapped, because navigation may wait for an interstitial to close
     * and callnextActivity then needs the target.
     */
    boolean kbcFlag;
    ImageView logoHome;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    /**
     * Holds the more-apps count for onBackPressed; a null list counts as 0.
     */
    int appListSize=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Both interstitials are requested up front so showAdd can find one loaded on the first
        // tap.
        Constants.myApp.loadInterAd();
        Constants.myApp.floadInterAd();

        showNativeAd();

        new UniqueDeviceID().getUniqueID(getApplicationContext());
        // The "1" argument is passed as-is; this activity only reads the outcome later through
        // UniqueDeviceID.moreappList1.
        new UniqueDeviceID().getMoreApp(getApplicationContext(),"1");

        kbc = findViewById(R.id.kbc);
        howtouse = findViewById(R.id.howtouse);
        logoHome=findViewById(R.id.logoHome);
        kbc.setOnClickListener(this);
        howtouse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == kbc) {
            kbcFlag = true;
            showAdd();
        }
        if (v == howtouse) {
            kbcFlag = false;
            showAdd();
        }
    }

    @Override
    public void onBackPressed() {
        if(UniqueDeviceID.moreappList1!=null){
            appListSize=UniqueDeviceID.moreappList1.size();
        }else{
            appListSize=0;
        }
        // With no other apps to list, the custom dialog is shown and this activity stays;
        // otherwise, e.g. with 3 entries, CloseActivity replaces the whole task.
        if (appListSize <= 0) {
            CustomDialogClass customDialogClass = new CustomDialogClass(HomeActivity.this);
            customDialogClass.show();
        }else{
            Intent intent = new Intent(this, CloseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * The counter is incremented before the test, so odd counts (1, 3, ...) try fInterstitialAd
     * and even counts (2, 4, ...) try mInterstitialAd. If the chosen ad is not loaded, navigation
     * happens at once and the other network is not tried. Otherwise navigation waits for the close
     * or dismiss callback, which also requests a fresh ad of that kind.
     */
    private void showAdd() {
        Constants.myApp.adcounterGlobal++;
        if (Constants.myApp.adcounterGlobal % 2 == 0) {
            if (Constants.myApp.mInterstitialAd.isLoaded()) {
                Constants.myApp.showInterstitial();
                Constants.myApp.mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Constants.myApp.loadInterAd();
                        callnextActivity();
                    }
                });
            } else {
                callnextActivity();
            }
        } else {
            if (Constants.myApp.fInterstitialAd.isAdLoaded()) {
                Constants.myApp.fshowInterstitial();
                Constants.myApp.fInterstitialAd.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        Constants.myApp.floadInterAd();
                        callnextActivity();
                    }
                });
            } else {
                callnextActivity();
            }
        }
    }
    /**
     * The target is started on top of this activity without finishing it, so Back from there
     * returns here.
     */
    private void callnextActivity(){
        if (kbcFlag) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), HowtouseActivity.class);
            startActivity(intent);
        }
    }
    private void showNativeAd() {


        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeAd=new NativeAd(this,getString(R.string.native_facebook));
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("AdError", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Views from a previous registration are unregistered and the logo is hidden so
                // the ad container takes its place.
                if (nativeAd != null) {
                    nativeAd.unregisterView();
                    logoHome.setVisibility(View.GONE);
                    nativeAdContainer.setVisibility(View.VISIBLE);
                }

                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // attachToRoot is false so the addView call on the next line is what attaches the
                // inflated view.
                adView = (LinearLayout) inflater.inflate(R.layout.nativead, nativeAdContainer, false);
                nativeAdContainer.addView(adView);


                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer =  findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The container is the registered ad view, but only the title and the
                // call-to-action button respond to clicks.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);


            }


            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }});

        nativeAd.loadAd();



    }

    @Override
    protected void onDestroy() {
        // nativeAd is assigned in onCreate through showNativeAd, so it is non-null by the time the
        // activity is destroyed.
        nativeAd.destroy();
        super.onDestroy();
    }



}
