/*
 * Game start screen that runs looping animations, shows a banner and resets the lifeline counters
 * in Constants. It handles taps on play, language, sound, settings and share. Play requires a
 * userName in the "KBC" preferences, written by NameActivity, before it reveals the language
 * buttons. Choosing a language sets Constants.isHindi and picks languageArray. It then goes
 * through the shared interstitial gate to PlayQuizActivity and finishes this screen. Sound state
 * lives in the static Constants.volume, which onResume re-applies each time the screen returns.
 */
package com.mivetix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.mivetix.MyBounceInterpolator;
import com.mivetix.R;
import com.mivetix.constants.Constants;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView play;
    LinearLayout playLayout, chooseLanguage;
    Button hindi, english;
    ImageView logo, setting, share, speakerMain;
    /**
     * Player for the question-change sound; it is created again each time sound is switched on and
     * released in onDestroy.
     */
    MediaPlayer mp;
    SharedPreferences sharedPreferences;
    private AdView adView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        play = findViewById(R.id.play);
        playLayout = findViewById(R.id.playLayout);
        chooseLanguage = findViewById(R.id.chooseLanguage);
        hindi = findViewById(R.id.hindi);
        english = findViewById(R.id.english);
        logo = findViewById(R.id.logo);
        speakerMain = findViewById(R.id.speakerMain);
        setting = findViewById(R.id.setting);
        share = findViewById(R.id.share);
        mp = MediaPlayer.create(this, R.raw.kbc_question_change);

        sharedPreferences = getSharedPreferences("KBC", MODE_PRIVATE);
        adView = new AdView(this, getString(R.string.fbBanner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // All lifeline counters return to 0 whenever this screen is created, so each game from
        // here starts with none used.
        Constants.callValue = 0;
        Constants.fiftyValue = 0;
        Constants.audienceValue = 0;
        Constants.replaceValue = 0;

        // One full turn every 5000 ms around the logo's center (0.5 of its own width and height),
        // repeated without end.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(5000);
        rotate.setRepeatCount(Animation.INFINITE);
        logo.startAnimation(rotate);

        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bubble_animation);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        myAnim.setRepeatCount(Animation.INFINITE);
        // Restarting on end and on repeat keeps the bounce running, even though an endless
        // repeat count is already set.
        myAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                play.startAnimation(myAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                play.startAnimation(myAnim);
            }
        });
        play.startAnimation(myAnim);
        hindi.startAnimation(myAnim);
        english.startAnimation(myAnim);

        play.setOnClickListener(this);
        hindi.setOnClickListener(this);
        english.setOnClickListener(this);
        speakerMain.setOnClickListener(this);
        setting.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {


        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.getuser_name, null);
        builder1.setView(dialogView);
        final AlertDialog alertDialog = builder1.create();
        alertDialog.setCancelable(false);

        final EditText getName = dialogView.findViewById(R.id.getName);
        Button button = dialogView.findViewById(R.id.submit);
        Button cancle = dialogView.findViewById(R.id.cancle);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        if (v == play) {
            // A missing userName and an empty one both read as "" and open NameActivity; the
            // language choice appears only once a name is stored.
            if (sharedPreferences.getString("userName", "").equals("")) {
                Intent intent = new Intent(getApplicationContext(), NameActivity.class);
                startActivity(intent);

            } else {
                playLayout.setVisibility(View.GONE);
                chooseLanguage.setVisibility(View.VISIBLE);
            }

        }
        if (v == setting) {
            if (sharedPreferences.contains("userName")) {
                getName.setText(sharedPreferences.getString("userName", ""));
            }
            // Settings always opens NameActivity, which pre-fills the stored name itself.
            Intent intent = new Intent(getApplicationContext(), NameActivity.class);
            startActivity(intent);
        }
        if (v == share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The share text is the rateus string followed directly by the package name, with
            // nothing added between them.
            String shareBodyText = getString(R.string.rateus) + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject here");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
            startActivity(Intent.createChooser(sharingIntent, "Sharing Option"));
        }
        if (v == hindi) {
            // isHindi is set before showAdd because callnextActivity may run later from an ad
            // callback and reads the flag at that point.
            Constants.isHindi = true;
            showAdd();
        }
        if (v == english) {
            Constants.isHindi = false;
            showAdd();
        }
        if (v == speakerMain) {
            // volume counts taps by parity: even means muted, odd means sound on. From 1, a tap
            // gives 2, which shows the off icon and resets mp. Another tap gives 3, which shows
            // the on icon and builds a fresh player.
            Constants.volume++;
            if (Constants.volume % 2 == 0) {
                speakerMain.setImageResource(R.drawable.soundiconoff);
                mp.reset();
            } else {
                speakerMain.setImageResource(R.drawable.soundicon);
                mp.release();
                mp = MediaPlayer.create(this, R.raw.kbc_question_change);
            }

        }
        // This runs after every tap on the screen, not only the language buttons, so after any tap
        // languageArray matches isHindi.
        if (Constants.isHindi) {
            Constants.languageArray = Constants.hindiArray;
        } else {
            Constants.languageArray = Constants.englishArray;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the same parity rule as the speaker tap, so icon and player match
        // Constants.volume each time the screen comes back.
        if (Constants.volume % 2 == 0) {
            speakerMain.setImageResource(R.drawable.soundiconoff);
            mp.reset();
        } else {
            speakerMain.setImageResource(R.drawable.soundicon);
            mp.release();
            mp = MediaPlayer.create(this, R.raw.kbc_question_change);
        }
    }

    /**
     * Same alternation as HomeActivity.showAdd over the shared adcounterGlobal: odd counts try
     * fInterstitialAd and even counts try mInterstitialAd. An ad that is not loaded means
     * navigating immediately.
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
     * The branches differ only in the "name" extra, "hindi" or "english", handed to
     * PlayQuizActivity. finish removes this screen, so Back from the quiz skips it.
     */
    final void callnextActivity() {
        if (Constants.isHindi) {
            Intent i = new Intent(getApplicationContext(), PlayQuizActivity.class);
            i.putExtra("name", "hindi");
            startActivity(i);
            finish();

        } else {
            Intent i = new Intent(getApplicationContext(), PlayQuizActivity.class);
            i.putExtra("name", "english");
            startActivity(i);
            finish();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner and the player currently held in mp, the latest one created on
        // sound-on.
        adView.destroy();
        mp.release();
        super.onDestroy();
    }

}
