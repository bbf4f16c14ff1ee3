/*
 * Shows the outcome of the last answered question, reading and updating game state kept in static
 * Constants fields. On a correct answer below the last question it shows the prize and a Go
 * button. On the last question, or on a wrong answer, it shows the winner screen with the player
 * name and the amount won. A wrong answer also raises a six-second dialog with the winnings and
 * the true answer, and marks each used lifeline. Go moves Constants.pos on and returns to the
 * previous activity, while the home button opens MainActivity.
 */
package com.mivetix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mivetix.R;
import com.mivetix.constants.Constants;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener {

    Button go;
    TextView resultText,playerName,won;
    ImageView callLifeline,fiftyLifeLine,replaceLifeline,audienceLifeline,homeResult;
    LinearLayout winnerScreen,playingScreen;
    SharedPreferences sharedPreferences;
    private AdView adView;
    TextToSpeech tts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // The winner screen reads the player name from this file's "userName" entry, and shows an
        // empty name when none was saved.
        sharedPreferences = getSharedPreferences("KBC", MODE_PRIVATE);
        resultText = findViewById(R.id.resultText);

        playerName = findViewById(R.id.playerName);
        won = findViewById(R.id.won);
        callLifeline = findViewById(R.id.callLifeline);
        fiftyLifeLine = findViewById(R.id.fiftyLifeLine);
        replaceLifeline = findViewById(R.id.replaceLifeline);
        audienceLifeline = findViewById(R.id.audienceLifeline);
        homeResult = findViewById(R.id.homeResult);
        winnerScreen = findViewById(R.id.winnerScreen);
        playingScreen = findViewById(R.id.playingScreen);
        //FaceBook Banner Ad

        adView = new AdView(this, getString(R.string.fbBanner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // After a replaced question, replace holds the position to use, so every prize lookup
        // below reads the restored pos.
        if (Constants.isReplace) {
            Constants.pos = Constants.replace;
        }
        
        go = findViewById(R.id.go);
        if (Constants.correct) {
            // pos is zero-based over the 15 prize entries, so 14 is the final question and pays
            // the top prize.
            if (Constants.pos == 14) {

                PlayQuizActivity.ConvertTextToSpeech(Constants.languageArray[10][1]);
                winnerScreen.setVisibility(View.VISIBLE);
                playingScreen.setVisibility(View.GONE);
                won.setText("\u20B9" + "  7,00,00,000");
                playerName.setText(sharedPreferences.getString("userName", ""));

            } else {
                winnerScreen.setVisibility(View.GONE);
                playingScreen.setVisibility(View.VISIBLE);
                // This activity sets Go's listener only here, on a correct answer below the last
                // question.
                go.setOnClickListener(this);
                // The prize table runs from highest to lowest, so question pos maps to
                // prizeArray[14 - pos]; for example, pos 0 gives "5,000" and pos 14 gives
                // "7,00,00,000".
                resultText.setText(Constants.languageArray[8][1]+Constants.prizeArray[14 - Constants.pos]);
                // The same text is passed to ConvertTextToSpeech with commas removed, so "5,000"
                // goes as "5000".
                PlayQuizActivity.ConvertTextToSpeech(Constants.languageArray[8][1]+Constants.prizeArray[14 - Constants.pos].replace(",",""));

            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
             View dialogView = getLayoutInflater().inflate(R.layout.getuser_name, null);
             builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            // With cancel off and both buttons hidden below, only the delayed dismiss closes this
            // dialog.
            alertDialog.setCancelable(false);
            EditText getName = dialogView.findViewById(R.id.getName);
            TextView getNameText = dialogView.findViewById(R.id.getNameText);
            TextView getTrueans = dialogView.findViewById(R.id.getTrueans);
            Button submit = dialogView.findViewById(R.id.submit);
            Button cancle = dialogView.findViewById(R.id.cancle);
            submit.setVisibility(View.INVISIBLE);
            cancle.setVisibility(View.INVISIBLE);
            getName.setVisibility(View.GONE);
            getNameText.setVisibility(View.VISIBLE);
            getTrueans.setVisibility(View.VISIBLE);
            // At pos 0 no question has been answered, so the amount is a literal "0";
            // prizeArray[15 - 0] would be out of bounds.
            if (Constants.pos==0){
                PlayQuizActivity.ConvertTextToSpeech(Constants.languageArray[9][1] + "0" + Constants.languageArray[11][1] + Constants.trueAns);
                getNameText.setText(Constants.languageArray[9][1] + "0");
                getTrueans.setText(Constants.languageArray[11][1] + Constants.trueAns);
            }
            else {
                // A wrong answer at pos keeps the prize of the previous question, prizeArray[15 -
                // pos]; for example, pos 3 gives prizeArray[12], "20,000", which is what question 2
                // paid.
                PlayQuizActivity.ConvertTextToSpeech(Constants.languageArray[9][1] + Constants.prizeArray[15 - Constants.pos].replace(",", "") + Constants.languageArray[11][1] + Constants.trueAns);
                getNameText.setText(Constants.languageArray[9][1] + Constants.prizeArray[15 - Constants.pos]);
                getTrueans.setText(Constants.languageArray[11][1] + Constants.trueAns);
            }
            alertDialog.show();
            alertDialog.getWindow().setLayout(600, 500);
            // A Handler built with no arguments posts to the current thread's looper, here the
            // main thread, so dismiss() runs on the UI thread 6000 ms after show().
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    alertDialog.dismiss();
                }
            }, 6000);

            winnerScreen.setVisibility(View.VISIBLE);
            playingScreen.setVisibility(View.GONE);
            playerName.setText(sharedPreferences.getString("userName",""));
            //fill the Price according to question Pos

            if (Constants.pos==0){
                // This follows the same rule as the dialog: 0 at pos 0, otherwise the previous
                // question's prize.
                won.setText("\u20B9 "+"0");
            }else
            won.setText("\u20B9 "+Constants.prizeArray[15-Constants.pos]);

                //Here if You use Any Lifeline than it will be Show.
                if (Constants.callValue != 0) {
                    // A nonzero counter marks a used lifeline, so its icon is made visible and
                    // swapped for the used image; icons of unused lifelines keep their layout
                    // state.
                    callLifeline.setVisibility(View.VISIBLE);
                    callLifeline.setImageResource(R.drawable.callingiconused);
                }
                if (Constants.replaceValue != 0) {
                    replaceLifeline.setVisibility(View.VISIBLE);

                    replaceLifeline.setImageResource(R.drawable.refreshiconused);
                }
                if (Constants.fiftyValue != 0) {
                    fiftyLifeLine.setVisibility(View.VISIBLE);
                    fiftyLifeLine.setImageResource(R.drawable.fiftyused);
                }
                if (Constants.audienceValue != 0) {
                    audienceLifeline.setVisibility(View.VISIBLE);
                    audienceLifeline.setImageResource(R.drawable.peoplegroupiconused);
                }

            }

        // Home always starts MainActivity and finishes this activity, whatever the outcome.
        homeResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }


    /**
     * Handles Go. It reapplies a pending replace and moves to the next question. While pos stays
     * under 15 it clears isReplace and returns to the previous activity; otherwise it only shows a
     * win message.
     */
    @Override
    public void onClick(View view) {
        if (Constants.correct) {
            if (Constants.isReplace) {
                // The increment then starts from the replaced position; for example, replace 4
                // makes pos 5.
                Constants.pos = Constants.replace;
            }
            Constants.pos += 1;
            if (Constants.pos < 15) {
                Constants.isReplace = false;
                // super.onBackPressed() is called directly because this class's own onBackPressed
                // is empty; the default back handling finishes this activity.
                super.onBackPressed();
            } else {
                resultText.setText("Congratulation...!..You win Game and eligible get 7,00,00,000");
            }
        } else {
            // A wrong answer leads home instead of to another question.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy() so that it is released along with the
        // activity.
        adView.destroy();
        super.onDestroy();
    }
}
