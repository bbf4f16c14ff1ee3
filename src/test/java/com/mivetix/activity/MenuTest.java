/*
 * Covers the screens around the game: the rules page, asking for and saving the player name, the
 * sound toggle shared by menu and quiz, the share intent, and leaving the app. Leaving depends on
 * the more-apps list. With the list empty, back shows the exit dialog; with three entries served,
 * back opens the exit screen, which lists them in a grid.
 */
package com.mivetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.mivetix.CustomDialogClass;
import com.mivetix.R;
import com.mivetix.UniqueDeviceID;
import com.mivetix.constants.Constants;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends AppTest {

    @Test
    public void howToUseShowsTheRules() {
        HomeActivity home = launch();
        home.howtouse.performClick();
        ViewGroup content = open(home, HowtouseActivity.class).findViewById(android.R.id.content);
        // The rules text is the first child of the layout's root view inside the content frame.
        TextView rules = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(rules.getText().toString().contains("fifteen levels"));
    }

    @Test
    public void playerNameIsAskedForSavedAndPrefilled() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("KBC", 0);
        HomeActivity home = launch();
        home.kbc.performClick();
        MainActivity main = open(home, MainActivity.class);
        main.play.performClick();
        // With no name saved, the play button opens the name screen instead of showing the
        // language choice.
        assertFalse(shows(main.chooseLanguage));
        NameActivity name = open(main, NameActivity.class);
        name.submit.performClick();
        // An empty name is refused with an error and nothing is saved. A filled name is saved
        // under userName in the KBC preferences, and the screen closes.
        assertEquals("Please Enter your name....!", name.editTextname.getError().toString());
        assertFalse(prefs.contains("userName"));
        name.editTextname.setText("Ravi");
        name.submit.performClick();
        assertEquals("Ravi", prefs.getString("userName", ""));
        assertTrue(name.isFinishing());

        main.setting.performClick();
        // The settings button reopens the name screen with the saved name already filled in.
        assertEquals("Ravi", open(main, NameActivity.class).editTextname.getText().toString());
    }

    @Test
    public void soundToggleHoldsAcrossScreens() {
        MainActivity main = menu();
        main.speakerMain.performClick();
        assertEquals(R.drawable.soundiconoff, image(main.speakerMain));
        // Each tap flips the parity of volume: even means off, odd means on. The quiz screen reads
        // the same static value for its icon.
        assertEquals(0, Constants.volume % 2);
        main.play.performClick();
        main.english.performClick();
        PlayQuizActivity quiz = open(main, PlayQuizActivity.class);
        assertEquals(R.drawable.soundiconoff, image(quiz.speaker));
        quiz.speaker.performClick();
        assertEquals(R.drawable.soundicon, image(quiz.speaker));
        assertEquals(1, Constants.volume % 2);
    }

    @Test
    public void shareSendsTheRateUsTextWithThePackageName() {
        MainActivity main = menu();
        main.share.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the rate-us string with the package name appended.
        assertEquals(main.getString(R.string.rateus) + "com.mivetix", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backWithNoMoreAppsAsksBeforeLeaving() throws Exception {
        // A closed port makes the more-apps fetch fail, so the list stays empty. 300 ms of real
        // time plus idling lets the failure arrive before back is pressed.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        }
        try {
            HomeActivity home = launch();
            Thread.sleep(300);
            idleFor(100);
            assertTrue(UniqueDeviceID.moreappList1.isEmpty());
            home.onBackPressed();
            Dialog exit = dialog();
            assertTrue(exit instanceof CustomDialogClass);
            tap(exit, R.id.dialog_negative_btn);
            // No dismisses the dialog without finishing. Yes then finishes home and starts no
            // other screen.
            assertFalse(exit.isShowing() || home.isFinishing());
            home.onBackPressed();
            tap(dialog(), R.id.dialog_positive_btn);
            assertTrue(home.isFinishing());
            assertNull(shadowOf(home).getNextStartedActivity());
        } finally {
            System.setProperty("http.proxyPort", "" + host.getAddress().getPort());
        }
    }

    @Test
    public void backWithMoreAppsOpensTheExitScreen() throws Exception {
        HomeActivity home = launch();
        // The served list has three entries, and back with a non-empty list opens the exit screen
        // instead of the dialog.
        waitUntil(() -> UniqueDeviceID.moreappList1.size() == 3);
        home.onBackPressed();
        CloseActivity close = open(home, CloseActivity.class);
        GridView grid = close.gvMoreApps;
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Math Quiz", ((TextView) grid.getAdapter().getView(1, null, grid)).getText().toString());
        // Clicking the second cell opens that entry's app_url, and rate opens the store page for
        // this package. Cancel goes to the menu, back returns home, and exit finishes the screen.
        grid.performItemClick(null, 1, 1);
        assertEquals(UniqueDeviceID.moreappList1.get(1).app_url, shadowOf(close).getNextStartedActivity().getDataString());
        close.tvRate.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.mivetix", shadowOf(close).getNextStartedActivity().getDataString());
        close.tvCancal.performClick();
        started(close, MainActivity.class);
        close.onBackPressed();
        started(close, HomeActivity.class);
        close.tvExit.performClick();
        assertTrue(close.isFinishing());
    }
}
