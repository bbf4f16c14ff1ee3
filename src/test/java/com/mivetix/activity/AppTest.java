/*
 * Base for the app's Robolectric tests. Once per class it starts a local HTTP server over
 * stubs/quizhost and makes it the JVM's HTTP proxy, so the app's requests reach that server.
 * Before each test it resets the static state in Constants and the more-apps list, because that
 * state outlives activities and would leak between tests. The helpers chain as a user would:
 * launch, menu and play reach a running quiz, and answer and next pass a level. Meanwhile
 * waitUntil and idleFor drive the paused main looper as network replies arrive.
 */
package com.mivetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetix.R;
import com.mivetix.UniqueDeviceID;
import com.mivetix.constants.Constants;
import com.mivetix.constants.MyApp;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Runs the app as a user does, from its launcher, with the quiz host stand-in serving stubs/quizhost.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static HttpServer host;
    /**
     * Holds the controller of the game that play started last. next pauses and resumes it, so play
     * must have run before next.
     */
    ActivityController<PlayQuizActivity> quiz;

    @BeforeClass
    public static void startHost() throws Exception {
        host = quizhost.QuizHost.start(0, Paths.get("stubs/quizhost"));
        // The port is read back from the running server. The http.proxyHost and http.proxyPort
        // properties route plain HTTP requests through that server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + host.getAddress().getPort());
    }

    @AfterClass
    public static void stopHost() {
        host.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** What a new launch of the app starts with. */
    @Before
    public void newLaunch() {
        ShadowChoreographer.setPaused(true);
        // Each media source reports a 100 ms duration with no preparation delay, so sounds can be
        // prepared.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        Constants.myApp = (MyApp) RuntimeEnvironment.getApplication();
        Constants.pos = 0;
        Constants.volume = 1;
        Constants.isHindi = false;
        Constants.isReplace = false;
        Constants.correct = false;
        Constants.languageArray = new String[][]{};
        Constants.callValue = Constants.fiftyValue = Constants.replaceValue = Constants.audienceValue = 0;
        UniqueDeviceID.moreappList1.clear();
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds. The sleep gives background network threads time
        // to answer, and idleFor then runs the callbacks they posted to the main looper.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The intent the activity started last, which must be for the class given. */
    static Intent started(Activity from, Class<?> cls) {
        // Each call consumes one recorded start, so two calls on the same activity check two
        // separate starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    static HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mivetix")).setup().get();
    }

    /** The menu, reached from the launcher's play button, with a player name saved. */
    static MainActivity menu() {
        // Saving a name first makes the play button go straight to the language choice rather than
        // the name screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("KBC", Context.MODE_PRIVATE)
                .edit().putString("userName", "Asha").commit();
        HomeActivity home = launch();
        home.kbc.performClick();
        return open(home, MainActivity.class);
    }

    /** A new game in the language given, once both fetches of its questions have arrived. */
    PlayQuizActivity play(boolean hindi) throws InterruptedException {
        MainActivity main = menu();
        main.play.performClick();
        (hindi ? main.hindi : main.english).performClick();
        quiz = Robolectric.buildActivity(PlayQuizActivity.class, started(main, PlayQuizActivity.class)).setup();
        PlayQuizActivity activity = quiz.get();
        // 34 is two fetches of 17 questions each. The wait fails after ten seconds if either fetch
        // never arrives.
        waitUntil(() -> activity.queList.size() == 34);
        return activity;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling for zero ms runs the tasks already due on the main looper, so the click's effects
        // are visible when tap returns.
        idleFor(0);
    }

    static TextView option(PlayQuizActivity activity, boolean right) {
        for (TextView option : new TextView[]{activity.ansA, activity.ansB, activity.ansC, activity.ansD}) {
            // Option texts read like "A. answer": dropping the first character and comparing with
            // ". " plus the right answer separates right from wrong. A blanked " " option never
            // matches, so it counts as wrong.
            if (option.getText().toString().substring(1).equals(". " + Constants.trueAns) == right) {
                return option;
            }
        }
        throw new AssertionError("no such option");
    }

    /** Taps an option, confirms it, and opens the result screen it leads to. */
    static ResultActivity answer(PlayQuizActivity activity, boolean right) {
        option(activity, right).performClick();
        tap(dialog(), R.id.dialog_positive_btn);
        // 200 ms lets the delayed move to the result screen run before the started intent is read.
        idleFor(200);
        return open(activity, ResultActivity.class);
    }

    /** Go on the result screen, back to the quiz at its next level, once the new fetch has arrived. */
    void next(ResultActivity result) throws InterruptedException {
        result.go.performClick();
        assertTrue(result.isFinishing());
        int size = quiz.get().queList.size();
        // Pausing and resuming stands for coming back to the quiz, which fetches 17 more
        // questions. The wait compares against the size read before.
        quiz.pause().resume();
        waitUntil(() -> quiz.get().queList.size() == size + 17);
    }

    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static boolean shows(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
