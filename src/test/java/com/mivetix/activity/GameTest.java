/*
 * Plays the quiz end to end through the shared helpers. It covers choosing a language, the
 * question screen with its options, prize and ladder, and right and wrong answers with their shown
 * and spoken text. It also covers reaching the top prize after fifteen levels and returning to the
 * menu. One test points the proxy at a closed port to show that a game with no questions ends on
 * the menu.
 */
package com.mivetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.mivetix.R;
import com.mivetix.constants.Constants;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameTest extends AppTest {

    static String spoken() {
        // Reads what the quiz's static text-to-speech engine spoke last, so it reflects whichever
        // game used it most recently.
        return shadowOf(PlayQuizActivity.tts).getLastSpokenText();
    }

    @Test
    public void languageButtonsStartTheGameInThatLanguage() throws Exception {
        MainActivity main = menu();
        assertFalse(shows(main.chooseLanguage));
        main.play.performClick();
        assertTrue(shows(main.chooseLanguage));
        main.hindi.performClick();
        assertEquals("hindi", started(main, PlayQuizActivity.class).getStringExtra("name"));
        // The language button also picks the static string table used for on-screen texts,
        // compared here by identity.
        assertSame(Constants.hindiArray, Constants.languageArray);

        PlayQuizActivity quiz = play(true);
        String question = quiz.que.getText().toString();
        // The shown question must appear verbatim as a "que" value in the served Hindi file, read
        // as UTF-8. This ties the screen to the file that the language fetches.
        assertTrue(question, new String(Files.readAllBytes(Paths.get("stubs/quizhost/GKQuiz/hindi.json")), "UTF-8")
                .contains("\"que\": \"" + question + "\""));
    }

    @Test
    public void gameWithNoQuestionsFromTheHostGoesBackToTheMenu() throws Exception {
        MainActivity main = menu();
        main.play.performClick();
        main.english.performClick();
        // Binding and then closing a socket yields a port with nothing listening, so the quiz's
        // fetch is refused. The finally block restores the real proxy port for later tests.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        }
        try {
            PlayQuizActivity quiz = Robolectric.buildActivity(PlayQuizActivity.class, started(main, PlayQuizActivity.class)).setup().get();
            waitUntil(quiz::isFinishing);
            started(quiz, MainActivity.class);
        } finally {
            System.setProperty("http.proxyPort", "" + host.getAddress().getPort());
        }
    }

    @Test
    public void questionShowsOptionsPrizeAndLadderThenConfirmsTheAnswer() throws Exception {
        PlayQuizActivity quiz = play(false);
        assertSame(Constants.englishArray, Constants.languageArray);
        assertNotEquals(Constants.englishArray[0][1], quiz.que.getText().toString());
        assertTrue(quiz.ansA.getText().toString().startsWith("A. "));
        assertTrue(quiz.ansD.getText().toString().startsWith("D. "));
        // The first level's prize is 5,000, and the ladder lists 15 prizes, one per level.
        assertEquals("5,000", quiz.earnRS.getText().toString());
        assertEquals(15, quiz.simpleListView.getAdapter().getCount());

        option(quiz, true).performClick();
        Dialog confirm = dialog();
        assertEquals(Constants.englishArray[3][1], ((TextView) confirm.findViewById(R.id.txt_message)).getText().toString());
        tap(confirm, R.id.dialog_positive_btn);
        // Tapping yes records whether the answer was right before the result screen opens.
        assertTrue(Constants.correct);
        idleFor(200);
        started(quiz, ResultActivity.class);
    }

    @Test
    public void rightAnswerWinsThePrizeAndGoesOnToTheNextLevel() throws Exception {
        PlayQuizActivity quiz = play(false);
        String first = quiz.que.getText().toString();
        // Reporting a successful init through the engine's listener lets speech go ahead, so
        // spoken() can be checked.
        shadowOf(PlayQuizActivity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ResultActivity result = answer(quiz, true);
        assertEquals("Your answer is correct You won 5,000", result.resultText.getText().toString());
        // The spoken text uses the plain number 5000, while the screen shows the grouped 5,000.
        assertEquals("Your answer is correct You won 5000", spoken());
        next(result);
        assertEquals("10,000", quiz.earnRS.getText().toString());
        assertNotEquals(first, quiz.que.getText().toString());
    }

    @Test
    public void wrongAnswerKeepsThePreviousPrizeAndShowsTheTrueAnswer() throws Exception {
        PlayQuizActivity quiz = play(false);
        // Passing one level first gives a previous prize of 5,000 to fall back to. Using
        // phone-a-friend first shows up on the result screen, where only that lifeline's mark is
        // visible.
        next(answer(quiz, true));
        String trueAns = Constants.trueAns;
        quiz.call.performClick();
        tap(dialog(), R.id.dialog_positive_btn);
        ResultActivity result = answer(quiz, false);
        Dialog dialog = dialog();
        assertEquals("Sorry Your answer is incorrect you won 5,000", ((TextView) dialog.findViewById(R.id.getNameText)).getText().toString());
        assertEquals(" true answer is " + trueAns, ((TextView) dialog.findViewById(R.id.getTrueans)).getText().toString());
        assertEquals("Sorry Your answer is incorrect you won 5000 true answer is " + trueAns, spoken());
        assertTrue(shows(result.winnerScreen));
        assertEquals("Asha", result.playerName.getText().toString());
        assertEquals("\u20B9 5,000", result.won.getText().toString());
        assertTrue(shows(result.callLifeline) && !shows(result.fiftyLifeLine));
    }

    @Test
    public void wrongFirstAnswerWinsNothing() throws Exception {
        ResultActivity result = answer(play(false), false);
        assertEquals("Sorry Your answer is incorrect you won 0", ((TextView) dialog().findViewById(R.id.getNameText)).getText().toString());
        assertEquals("\u20B9 0", result.won.getText().toString());
    }

    @Test
    public void rightAnswerOnTheFifteenthLevelWinsTheGame() throws Exception {
        PlayQuizActivity quiz = play(false);
        // Fourteen right answers climb through levels 1 to 14, and each next waits for another 17
        // questions.
        for (int level = 0; level < 14; level++) {
            next(answer(quiz, true));
        }
        // The top prize is written in Indian digit grouping. Its won text carries two spaces after
        // the rupee sign, where a wrong answer's has one.
        assertEquals("7,00,00,000", quiz.earnRS.getText().toString());
        ResultActivity result = answer(quiz, true);
        assertTrue(shows(result.winnerScreen) && !shows(result.playingScreen));
        assertEquals("\u20B9  7,00,00,000", result.won.getText().toString());
        assertEquals("Asha", result.playerName.getText().toString());
    }

    @Test
    public void homeReturnsToTheMenu() throws Exception {
        PlayQuizActivity quiz = play(false);
        ResultActivity result = answer(quiz, true);
        result.homeResult.performClick();
        started(result, MainActivity.class);
        // The quiz's own home button also opens the menu, and it finishes the quiz.
        quiz.home.performClick();
        started(quiz, MainActivity.class);
        assertTrue(quiz.isFinishing());
    }
}
