/*
 * Runs one quiz game screen: it downloads a question set named by the intent extra, shows one
 * question at a time with its prize level, and handles answer picks and four lifelines. Game
 * progress lives in static Constants fields (pos, replace, isReplace, the lifeline counters,
 * correct, trueAns), which this screen both reads and writes. An answer pick goes through a
 * confirm dialog, then the sound, then showAdd after the sound's length, then callnextActivity,
 * which opens ResultActivity. onResume redraws from queList at Constants.pos, so queList must
 * already hold downloaded questions whenever pos is not 0.
 */
package com.mivetix.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.mivetix.R;
import com.mivetix.adapter.RupeeAdapter;
import com.mivetix.constants.Constants;
import com.mivetix.model.QuizModel;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every clickable view shares onClick, which tells them apart by identity, so a new button needs
 * wiring in onCreate and its own branch there.
 */
public class PlayQuizActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Once a question is loaded, ansA to ansD hold a three-character prefix such as "A. " before
     * the answer text, which findAns and the answer checks strip with substring(3).
     */
    TextView que, ansA, ansB, ansC, ansD, earnRS;
    /**
     * Each API response adds 17 shuffled questions; indexes 0 to 14 are the prize levels read
     * through Constants.pos and 15 is the spare used by replace. The list is never cleared, so a
     * second response appends after the first batch and index pos keeps reading the first one.
     */
    ArrayList<QuizModel> queList;
    ImageView home, speaker, call, fifty_fifty, replace, audience;
    ListView simpleListView;
    /**
     * Static so that the static ConvertTextToSpeech can reach it; each onCreate replaces it with a
     * new engine.
     */
    public static TextToSpeech tts;
    /**
     * Plays the question-change sound; its duration also sets the delay before showAdd after an
     * answer.
     */
    MediaPlayer mp;
    RequestQueue queue;
    Animation myAnim;
    ScaleAnimation zoom;
    /**
     * Its parity decides which icon the call lifeline shows on each repeat of zoom.
     */
    int callFlag = 0;
    /**
     * Index 0 to 3 of the correct option (A to D) for the question on screen, set by findAns; it
     * picks the ansDrawable hint, the audience graph and which options fifty-fifty blanks.
     */
    int ans = 0;
    /**
     * Indexed by ans, so it must keep four entries in A to D order.
     */
    int[] ansDrawable = {R.drawable.ans1, R.drawable.ans2, R.drawable.ans3, R.drawable.ans4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_quiz);

        speaker = findViewById(R.id.speaker);
        mp = MediaPlayer.create(this, R.raw.kbc_question_change);
        // Constants.volume parity is the sound setting: even means muted, odd means on. Example:
        // volume 2 shows soundiconoff and resets the player, volume 3 rebuilds it.
        if ((Constants.volume % 2) == 0) {
            speaker.setImageResource(R.drawable.soundiconoff);
            if (mp != null) {
                mp.reset();
            }
        } else {
            speaker.setImageResource(R.drawable.soundicon);
            mp.release();
            mp = MediaPlayer.create(this, R.raw.kbc_question_change);
        }
        // setLanguage can only run once the engine reports SUCCESS in onInit, which arrives
        // asynchronously; a missing or unsupported language is only logged.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result;
                    if (Constants.isHindi) {
                        result = tts.setLanguage(Locale.forLanguageTag("hin"));
                    } else {
                        result = tts.setLanguage(Locale.US);
                    }

                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                    }
                } else {
                    Log.e("error", "Initilization Failed!");
                }
            }
        });

        // Every new game starts at the first prize level, with no replaced question.
        Constants.pos = 0;
        Constants.isReplace = false;
        Log.e("onCreate", "onCreate");
        // The extra named name is used by callApi as the JSON file name in the download path.
        name = getIntent().getStringExtra("name");
        queList = new ArrayList<QuizModel>();
        myAnim = AnimationUtils.loadAnimation(this, R.anim.bubble_animation);
        // Grows from nothing to full size around the top-left corner over 3 seconds; the call
        // lifeline later repeats it to flash its hint.
        zoom = new ScaleAnimation(0, 1, 0, 1);
        zoom.setDuration(3000);


        que = findViewById(R.id.que);
        ansA = findViewById(R.id.ansA);
        ansB = findViewById(R.id.ansB);
        ansC = findViewById(R.id.ansC);
        ansD = findViewById(R.id.ansD);
        earnRS = findViewById(R.id.earnRS);
        home = findViewById(R.id.home);
        call = findViewById(R.id.call);
        fifty_fifty = findViewById(R.id.fifty_fifty);
        replace = findViewById(R.id.replace);
        audience = findViewById(R.id.audience);
        simpleListView = findViewById(R.id.simpleListView);

        ansA.setOnClickListener(this);
        ansB.setOnClickListener(this);
        ansC.setOnClickListener(this);
        ansD.setOnClickListener(this);

        home.setOnClickListener(this);
        speaker.setOnClickListener(this);
        call.setOnClickListener(this);
        fifty_fifty.setOnClickListener(this);
        replace.setOnClickListener(this);
        audience.setOnClickListener(this);

        // Until the download answers, the question and all four options show the same loading text
        // from languageArray[0][1].
        que.setText(Constants.languageArray[0][1]);
        ansA.setText(Constants.languageArray[0][1]);
        ansB.setText(Constants.languageArray[0][1]);
        ansC.setText(Constants.languageArray[0][1]);
        ansD.setText(Constants.languageArray[0][1]);

        // The queue must exist before callApi, which adds its request to it.
        queue = Volley.newRequestQueue(getApplicationContext());
        callApi(name);
    }

    /**
     * Speaks through the shared engine, flushing any speech still queued; null or empty text
     * speaks a fixed fallback phrase instead.
     */
    public static void ConvertTextToSpeech(String text) {
        if (text != null && !"".equals(text)) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            tts.speak("Content not available", TextToSpeech.QUEUE_FLUSH, null);
        }
    }


    /**
     * Fetches the question file named language and, on success, shows the question at
     * Constants.pos and sets trueAns and ans. Both onCreate and onResume call it, so a fresh start
     * sends two requests.
     */
    void callApi(final String language) {
        Log.e("lang", "http://www.quizhost.example/GKQuiz/" + language + ".json");
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, "http://www.quizhost.example/GKQuiz/" + language + ".json", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // fixEncoding runs before parsing so the JSON parser sees the corrected text.
                String data = Constants.fixEncoding(response);

                try {
                    JSONArray jsonArray = new JSONArray(data);
                    // The shuffle gives each game a different order and the loop takes the first
                    // 17, so a file with fewer than 17 entries throws JSONException at
                    // getJSONObject, leaving queList with only the entries read so far and nothing
                    // drawn.
                    Constants.shuffleJsonArray(jsonArray);
                    for (int i = 0; i < 17; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String que = jsonObject.getString("que");
                        String ans1 = jsonObject.getString("ans1");
                        String ans2 = jsonObject.getString("ans2");
                        String ans3 = jsonObject.getString("ans3");
                        String ans4 = jsonObject.getString("ans4");
                        String true_ans1 = jsonObject.getString("true_ans1");

                        // Each pair of spaces becomes one; three spaces in a row become two,
                        // because replace works on non-overlapping pairs.
                        que = que.trim().replace("  "," ");
                        ans1 = ans1.trim();
                        ans2 = ans2.trim();
                        ans3 = ans3.trim();
                        ans4 = ans4.trim();
                        true_ans1 = true_ans1.trim();

                        QuizModel quizModel = new QuizModel(que, ans1, ans2, ans3, ans4, true_ans1);
                        queList.add(quizModel);
                    }
                    // Rendering uses Constants.pos, so the same code serves a level question and,
                    // after replace, the spare at 15.
                    Log.e("trueAns", queList.get(Constants.pos).true_ans1);
                    que.setText(queList.get(Constants.pos).que);
                    ansA.setText("A. " + queList.get(Constants.pos).ans1);
                    ansB.setText("B. " + queList.get(Constants.pos).ans2);
                    ansC.setText("C. " + queList.get(Constants.pos).ans3);
                    ansD.setText("D. " + queList.get(Constants.pos).ans4);
                    // Constants.prizeArray is indexed from the top, so level 0 shows prizeArray[14]
                    // and level 14 shows prizeArray[0]; the spare question at pos 15 shows its saved
                    // level's.
                    earnRS.setText(Constants.prizeArray[14 - (Constants.isReplace ? Constants.replace : Constants.pos)]);
                    Constants.trueAns = queList.get(Constants.pos).true_ans1;
                    // findAns reads the option texts just set, so it must come after them.
                    findAns();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // With no questions to play, the game goes back to the menu, as home does.
                if (queList.isEmpty() && !isFinishing()) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        queue.add(stringRequest);
    }

    /**
     * Compares true_ans1 with each option's text minus its three-character prefix and stores the
     * matching slot in ans. D is the fallback, so if A to C do not match, ans is 3 even when D
     * does not match either. Example: options "A. Mars", "B. Venus", "C. Earth", "D. Moon" with
     * true answer "Earth" give ans 2.
     */
    void findAns() {
        if ((queList.get(Constants.pos).true_ans1).equals(ansA.getText().toString().substring(3))) {
            ans = 0;
        } else if ((queList.get(Constants.pos).true_ans1).equals(ansB.getText().toString().substring(3))) {
            ans = 1;

        } else if ((queList.get(Constants.pos).true_ans1).equals(ansC.getText().toString().substring(3))) {
            ans = 2;
        } else {
            ans = 3;
        }
    }

    String name;

    @Override
    public void onClick(View v) {
        // A fresh confirm dialog is built on every click, even for home and speaker, which never
        // show it; each branch below only changes its message and its positive action.
        AlertDialog.Builder builder = new AlertDialog.Builder(PlayQuizActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.custom_alert_dialog, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // Not cancelable, so only its two buttons close it.
        alertDialog.setCancelable(false);
        Button btn_positive = dialogView.findViewById(R.id.dialog_positive_btn);
        Button btn_negative = dialogView.findViewById(R.id.dialog_negative_btn);
        TextView txt_message = dialogView.findViewById(R.id.txt_message);

        btn_positive.setText(Constants.languageArray[1][1]);
        btn_negative.setText(Constants.languageArray[2][1]);
        txt_message.setText(Constants.languageArray[3][1]);

        // The negative button closes the dialog without changing any game state.
        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing())
                    alertDialog.dismiss();
                alertDialog.cancel();
            }
        });
        // The four answer branches differ only in the option they test: confirming sets
        // Constants.correct, plays the sound, and after the sound's duration calls showAdd, which
        // leads to the result screen.
        if (v == ansA) {
            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The test runs at confirm time against the option's current text, so it
                    // matches what the player saw.
                    if ((queList.get(Constants.pos).true_ans1).equals(ansA.getText().toString().substring(3))) {
                        Constants.correct = true;
                    } else {
                        Constants.correct = false;
                    }
                    mp.start();
                    alertDialog.dismiss();

                    // The delay equals the sound's length, so the next screen opens as the sound
                    // ends.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAdd();
                        }
                    }, mp.getDuration());

                }
            });
            alertDialog.show();
            alertDialog.getWindow().setLayout(600, 400);
        }
        if (v == ansB) {
            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((queList.get(Constants.pos).true_ans1).equals(ansB.getText().toString().substring(3))) {
                        Constants.correct = true;
                    } else {
                        Constants.correct = false;
                    }
                    mp.start();
                    alertDialog.dismiss();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAdd();
                        }
                    }, mp.getDuration());
                }
            });
            alertDialog.show();
            alertDialog.getWindow().setLayout(600, 400);
        }
        if (v == ansC) {
            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((queList.get(Constants.pos).true_ans1).equals(ansC.getText().toString().substring(3))) {
                        Constants.correct = true;
                    } else {
                        Constants.correct = false;
                    }
                    mp.start();
                    alertDialog.dismiss();

                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAdd();
                        }
                    }, mp.getDuration());
                }
            });
            alertDialog.show();
            alertDialog.getWindow().setLayout(600, 400);
        }
        if (v == ansD) {
            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((queList.get(Constants.pos).true_ans1).equals(ansD.getText().toString().substring(3))) {
                        Constants.correct = true;
                    } else {
                        Constants.correct = false;
                    }
                    mp.start();
                    alertDialog.dismiss();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAdd();
                        }
                    }, mp.getDuration());
                }
            });
            alertDialog.show();
            alertDialog.getWindow().setLayout(600, 400);
        }

        // Each lifeline branch follows one pattern: its confirm dialog appears only while its
        // Constants counter is 0, and confirming raises that counter, so the lifeline is blocked
        // while the counter stays raised.
        if (v == call) {
            txt_message.setText(Constants.languageArray[4][1]);
            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Raising callValue first both blocks this lifeline and lets onResume mark its
                    // icon as used.
                    Constants.callValue++;
                    alertDialog.dismiss();
                    // This builder and dialog shadow the confirm ones; the new dialog shows the
                    // animated graph while the call rings.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(PlayQuizActivity.this);
                    View dialogView = getLayoutInflater().inflate(R.layout.audience_graph, null);
                    builder.setView(dialogView);
                    final AlertDialog alertDialog = builder.create();
                    ImageView graph = dialogView.findViewById(R.id.graph);


                    // Four frames of 300 ms each, so one cycle takes 1.2 seconds and loops inside
                    // the 4-second dialog.
                    AnimationDrawable animationDrawable = new AnimationDrawable();
                    Drawable d1 = getResources().getDrawable(R.drawable.b1);
                    Drawable d2 = getResources().getDrawable(R.drawable.b2);
                    Drawable d3 = getResources().getDrawable(R.drawable.b3);
                    Drawable d4 = getResources().getDrawable(R.drawable.b4);

                    animationDrawable.addFrame(d1, 300);
                    animationDrawable.addFrame(d2, 300);
                    animationDrawable.addFrame(d3, 300);
                    animationDrawable.addFrame(d4, 300);
                    graph.setBackgroundColor(Color.TRANSPARENT);

                    graph.setBackground(animationDrawable);
                    animationDrawable.start();

                    alertDialog.show();
                    alertDialog.getWindow().setLayout(600, 300);

                    // After 4000 ms the graph closes and the zoom starts on the call icon.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog.dismiss();
                            call.startAnimation(zoom);
                        }
                    }, 4000);

                    // Repeat count and listener are set now, before the delayed start 4 seconds
                    // later, so the first run already repeats and swaps icons. A repeat comes
                    // every 3 seconds, the zoom's duration. Example: on the first repeat callFlag
                    // 0 shows ansDrawable[ans], on the next callFlag 1 shows the phone icon.
                    zoom.setRepeatCount(Animation.INFINITE);
                    zoom.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                            // alternate between the hinted answer and the call icon
                            if (callFlag % 2 == 0) {
                                callFlag++;
                                call.setImageResource(ansDrawable[ans]);
                            } else {
                                callFlag++;
                                call.setImageResource(R.drawable.callingicon);
                            }
                        }
                    });

                }
            });
            // Once callValue is not 0, a tap on call shows nothing; the dialog built above is
            // dropped.
            if ((Constants.callValue) == 0) {
                alertDialog.show();
                alertDialog.getWindow().setLayout(600, 400);
            }
        }

        if (v == fifty_fifty) {
            txt_message.setText(Constants.languageArray[5][1]);
            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Constants.fiftyValue++;
                    // Two wrong options are blanked while the correct one (slot ans) and one fixed
                    // companion stay: A keeps D, B keeps D, C keeps D, and D keeps B. The blanked
                    // views take no answer until onResume sets their listeners back.
                    if (ans == 0) {
                        ansB.setText(" ");
                        ansC.setText(" ");
                    }else if (ans == 1) {
                        ansC.setText(" ");
                        ansA.setText(" ");
                    } else if (ans == 2) {
                        ansA.setText(" ");
                        ansB.setText(" ");
                    }else {
                        ansA.setText(" ");
                        ansC.setText(" ");
                    }
                    // The blanked views are found by their single-space text and lose their
                    // listeners, so a tap can no longer reach the substring(3) test, which needs
                    // at least three characters.
                    for (TextView option : new TextView[]{ansA, ansB, ansC, ansD}) {
                        if (option.getText().toString().equals(" ")) {
                            option.setOnClickListener(null);
                        }
                    }

                    alertDialog.dismiss();
                }
            });
            // Offered only while fiftyValue is 0.
            if ((Constants.fiftyValue) == 0) {
                alertDialog.show();
                alertDialog.getWindow().setLayout(600, 400);
            }
        }
        if (v == replace) {
            txt_message.setText(Constants.languageArray[6][1]);
            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constants.replaceValue++;
                    // remember the current level and switch to the spare question after the prize
                    // levels; Constants.replace keeps the level so the prize shown below still
                    // uses 14 minus the real level rather than 14 minus 15.
                    Constants.replace = Constants.pos;
                    Constants.pos = 15;
                    // Options are redrawn with their prefixes, and findAns must follow them
                    // because it reads the option views.
                    que.setText(queList.get(Constants.pos).que);
                    ansA.setText("A. " + queList.get(Constants.pos).ans1);
                    ansB.setText("B. " + queList.get(Constants.pos).ans2);
                    ansC.setText("C. " + queList.get(Constants.pos).ans3);
                    ansD.setText("D. " + queList.get(Constants.pos).ans4);
                    earnRS.setText(Constants.prizeArray[14 - Constants.replace]);
                    alertDialog.dismiss();
                    Log.e("trueAns", queList.get(Constants.pos).true_ans1);
                    Constants.trueAns = queList.get(Constants.pos).true_ans1;
                    findAns();
                    // isReplace is set last; callApi and onResume then take the prize level from
                    // Constants.replace instead of pos. Example: replacing at level 4 sets replace
                    // 4 and pos 15, and earnRS shows prizeArray[10].
                    Constants.isReplace = true;
                }
            });
            // Offered only while replaceValue is 0.
            if ((Constants.replaceValue) == 0) {
                alertDialog.show();
                alertDialog.getWindow().setLayout(600, 400);
            }
        }
        if (v == audience) {
            txt_message.setText(Constants.languageArray[7][1]);
            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a fixed graph image chosen by ans, grafa1 for A through grafa4 for D,
                    // and closes it after 4 seconds.
                    Constants.audienceValue++;
                    alertDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(PlayQuizActivity.this);
                    View dialogView = getLayoutInflater().inflate(R.layout.audience_graph, null);
                    builder.setView(dialogView);
                    final AlertDialog alertDialog = builder.create();
                    ImageView graph = dialogView.findViewById(R.id.graph);

                    if (ans == 0) {
                        graph.setImageResource(R.drawable.grafa1);
                    } else if (ans == 1) {
                        graph.setImageResource(R.drawable.grafa2);
                    } else if (ans == 2) {
                        graph.setImageResource(R.drawable.grafa3);
                    } else {
                        graph.setImageResource(R.drawable.grafa4);
                    }
                    alertDialog.show();
                    alertDialog.getWindow().setLayout(500, 500);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog.dismiss();
                        }
                    }, 4000);
                }
            });

            // Offered only while audienceValue is 0.
            if ((Constants.audienceValue) == 0) {
                alertDialog.show();
                alertDialog.getWindow().setLayout(600, 400);
            }
        }

        // Home leaves for the main menu and finishes this screen; Constants.pos is reset by the
        // next onCreate.
        if (v == home) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }

        if (v == speaker) {
            // Each tap flips the parity: 1 becomes 2 and mutes, 2 becomes 3 and rebuilds the
            // player so the sound plays again.
            Constants.volume++;

            if ((Constants.volume % 2) == 0) {
                speaker.setImageResource(R.drawable.soundiconoff);
                mp.reset();
            } else {
                speaker.setImageResource(R.drawable.soundicon);
                mp.release();
                mp = MediaPlayer.create(this, R.raw.kbc_question_change);
            }


        }

    }

    /**
     * Runs after onCreate and each time the player comes back to this screen, redrawing the game
     * from Constants.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Another download is sent on every resume; its answer appends to queList rather than
        // replacing it.
        callApi(name);
        Log.e("onResume", "onResume");

        // Clearing the animation stops the call hint from the previous question flashing on the
        // new one.
        call.clearAnimation();
        call.setImageResource(R.drawable.callingicon);

        // At pos 0 the list may still be empty on first start, so drawing is left to the callApi
        // response; any other pos reads queList directly.
        if (Constants.pos != 0) {
            que.setText(queList.get(Constants.pos).que);
            ansA.setText("A. " + queList.get(Constants.pos).ans1);
            ansB.setText("B. " + queList.get(Constants.pos).ans2);
            ansC.setText("C. " + queList.get(Constants.pos).ans3);
            ansD.setText("D. " + queList.get(Constants.pos).ans4);
            earnRS.setText(Constants.prizeArray[14 - (Constants.isReplace ? Constants.replace : Constants.pos)]);
            Constants.trueAns = queList.get(Constants.pos).true_ans1;
            // Setting all four listeners again undoes fifty-fifty, whose blanked options had lost
            // theirs; the texts redrawn above no longer hold the single space.
            ansA.setOnClickListener(this);
            ansB.setOnClickListener(this);
            ansC.setOnClickListener(this);
            ansD.setOnClickListener(this);

            Log.e("trueAns", queList.get(Constants.pos).true_ans1);
            // Used lifelines get their used icons from the counters; call's used icon replaces the
            // plain one set just above.
            if ((Constants.callValue) != 0) {
                call.setImageResource(R.drawable.callingiconused);
            }
            if ((Constants.fiftyValue) != 0) {
                fifty_fifty.setImageResource(R.drawable.fiftyused);
            }
            if ((Constants.replaceValue) != 0) {
                replace.setImageResource(R.drawable.refreshiconused);
            }
            if ((Constants.audienceValue) != 0) {
                audience.setImageResource(R.drawable.peoplegroupiconused);
            }
        }
        // The prize ladder list is rebuilt on each resume from the same array.
        RupeeAdapter rupeeAdapter = new RupeeAdapter(getApplicationContext(), Constants.prizeArray);
        simpleListView.setAdapter(rupeeAdapter);
    }

    /**
     * tts stays, since the result screen still speaks through it after this screen finishes.
     */
    @Override
    protected void onDestroy() {
        // mp may be a player rebuilt by the speaker branch; releasing frees it, and stopping the
        // queue halts its request dispatchers.
        mp.release();
        queue.stop();
        super.onDestroy();
    }

    /**
     * Left empty, so the back key does nothing and the game is left only through home or the
     * result flow.
     */
    @Override
    public void onBackPressed() {


    }

    /**
     * Picks the ad network by a global counter on the app object: even counts use the Google
     * interstitial, odd counts the Facebook one. Example: a counter of 4 becomes 5, odd, so the
     * Facebook ad is tried. In each branch callnextActivity follows, either at once when no ad is
     * loaded or when the shown ad is closed.
     */
    private void showAdd() {
        Constants.myApp.adcounterGlobal++;
        if ((Constants.myApp.adcounterGlobal % 2) == 0) {
            if (Constants.myApp.mInterstitialAd.isLoaded()) {
                Constants.myApp.showInterstitial();
                // The close listener is set right after showing; closing loads a new ad for a
                // later turn before moving on.
                Constants.myApp.mInterstitialAd.setAdListener(new AdListener(){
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
     * After a wrong answer this screen finishes; after a correct one it stays under
     * ResultActivity, and onResume redraws it when the player returns.
     */
    private void callnextActivity() {
        Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
        startActivity(intent);
        if (!Constants.correct) {
            finish();
        }
    }
}
