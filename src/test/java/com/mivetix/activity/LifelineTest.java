/*
 * Covers the four lifelines of a running game: phone-a-friend, fifty-fifty, audience poll and
 * replace. Each is used through its icon and a confirmation dialog. usedOnce then checks that a
 * second tap opens nothing and that the icon turns to its used form after the next level. Slots,
 * numbered 0 for A to 3 for D, tie what the screen shows to the question data the lifelines read.
 */
package com.mivetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivetix.R;
import com.mivetix.constants.Constants;
import com.mivetix.model.QuizModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class LifelineTest extends AppTest {

    static List<TextView> options(PlayQuizActivity quiz) {
        return Arrays.asList(quiz.ansA, quiz.ansB, quiz.ansC, quiz.ansD);
    }

    /** The right option's slot, 0 for A to 3 for D, as the screen shows it. */
    static int rightSlot(PlayQuizActivity quiz) {
        // Gives the slot of the option whose text matches the right answer; option throws when
        // none matches, so -1 never comes back.
        return options(quiz).indexOf(option(quiz, true));
    }

    static int slot(QuizModel question) {
        // Gives the slot of the right answer in the question's own option order, or -1 if
        // true_ans1 equals none of the four.
        return Arrays.asList(question.ans1, question.ans2, question.ans3, question.ans4).indexOf(question.true_ans1);
    }

    /** Taps a lifeline's icon and confirms it. */
    static void use(ImageView lifeline) {
        lifeline.performClick();
        tap(dialog(), R.id.dialog_positive_btn);
    }

    /** A second tap on a used lifeline's icon shows no dialog; after the next level its icon is the used one. */
    void usedOnce(PlayQuizActivity quiz, ImageView lifeline, int usedIcon) throws Exception {
        Dialog last = dialog();
        lifeline.performClick();
        // The latest dialog must still be the one from before the tap, so no new dialog opened.
        assertSame(last, dialog());
        next(answer(quiz, true));
        assertEquals(usedIcon, image(lifeline));
    }

    @Test
    public void phoneAFriendBlinksTheRightOption() throws Exception {
        PlayQuizActivity quiz = play(false);
        int right = rightSlot(quiz);
        use(quiz.call);
        Dialog calling = dialog();
        assertTrue(calling.isShowing());
        assertTrue(((ImageView) calling.findViewById(R.id.graph)).getBackground() instanceof AnimationDrawable);
        // Four seconds of looper time lets the calling dialog close itself and the blink animation
        // start on the call icon.
        idleFor(4000);
        assertFalse(calling.isShowing());
        assertSame(quiz.zoom, quiz.call.getAnimation());
        // The listener is read from the animation by reflection. Each repeat toggles the call icon
        // between the right option's letter drawable and the phone icon.
        Animation.AnimationListener blink = ReflectionHelpers.getField(quiz.zoom, "mListener");
        blink.onAnimationRepeat(quiz.zoom);
        assertEquals(quiz.ansDrawable[right], image(quiz.call));
        blink.onAnimationRepeat(quiz.zoom);
        assertEquals(R.drawable.callingicon, image(quiz.call));
        usedOnce(quiz, quiz.call, R.drawable.callingiconused);
    }

    @Test
    public void fiftyFiftyBlanksTwoWrongOptionsWhichTakeNoAnswer() throws Exception {
        PlayQuizActivity quiz = play(false);
        TextView right = option(quiz, true);
        use(quiz.fifty_fifty);
        int blank = 0;
        for (TextView option : options(quiz)) {
            // Fifty-fifty replaces a wrong option's text with a single space, and tapping that
            // option must not open a confirmation dialog.
            if (option.getText().toString().equals(" ")) {
                blank++;
                Dialog last = dialog();
                option.performClick();
                assertSame(last, dialog());
            }
        }
        assertEquals(2, blank);
        // Index 3 skips the "A. " prefix, so the right option must still show the right answer.
        assertTrue(right.getText().toString().substring(3).equals(Constants.trueAns));
        usedOnce(quiz, quiz.fifty_fifty, R.drawable.fiftyused);
    }

    @Test
    public void audiencePollShowsTheRightOptionsGraph() throws Exception {
        PlayQuizActivity quiz = play(false);
        int[] graphs = {R.drawable.grafa1, R.drawable.grafa2, R.drawable.grafa3, R.drawable.grafa4};
        int right = rightSlot(quiz);
        use(quiz.audience);
        // The graph drawables run in slot order, so the poll's image follows the right option's
        // slot.
        assertEquals(graphs[right], image((ImageView) dialog().findViewById(R.id.graph)));
        usedOnce(quiz, quiz.audience, R.drawable.peoplegroupiconused);
    }

    @Test
    public void replaceShowsTheSpareQuestionAtTheSamePrize() throws Exception {
        PlayQuizActivity quiz;
        // Games are restarted until the spare question at index 15 has its right answer in another
        // slot than the shown one, so the later call check can tell the two questions apart.
        do {
            quiz = play(false); // a game whose spare question has its right option in another slot
        } while (slot(quiz.queList.get(15)) == rightSlot(quiz));
        use(quiz.replace);
        assertEquals(quiz.queList.get(15).que, quiz.que.getText().toString());
        assertEquals("5,000", quiz.earnRS.getText().toString());
        // The other lifelines now point at the spare question's right option.
        use(quiz.call);
        idleFor(4000);
        Animation.AnimationListener blink = ReflectionHelpers.getField(quiz.zoom, "mListener");
        blink.onAnimationRepeat(quiz.zoom);
        assertEquals(quiz.ansDrawable[slot(quiz.queList.get(15))], image(quiz.call));
        // Back on the screen, as after another app, the spare question stays at its prize.
        int size = quiz.queList.size();
        // this.quiz controls the same game as the local quiz, since the loop ended on it. The
        // resume fetches 17 more questions, and the replaced question and its prize must survive
        // that.
        this.quiz.pause().resume();
        waitUntil(() -> this.quiz.get().queList.size() == size + 17);
        assertEquals(quiz.queList.get(15).que, quiz.que.getText().toString());
        assertEquals("5,000", quiz.earnRS.getText().toString());

        ResultActivity result = answer(quiz, true);
        assertEquals("Your answer is correct You won 5,000", result.resultText.getText().toString());
        next(result);
        assertEquals("10,000", quiz.earnRS.getText().toString());
        assertEquals(R.drawable.refreshiconused, image(quiz.replace));
    }

    @Test
    public void declinedOrUsedReplaceLeavesTheQuestion() throws Exception {
        PlayQuizActivity quiz = play(false);
        String question = quiz.que.getText().toString();
        quiz.replace.performClick();
        tap(dialog(), R.id.dialog_negative_btn);
        // Declining leaves the question as it was. Tapping replace again after using it must not
        // change the question either, and the answer still counts as right.
        assertEquals(question, quiz.que.getText().toString());
        use(quiz.replace);
        quiz.replace.performClick();
        ResultActivity result = answer(quiz, true);
        assertTrue(Constants.correct);
        assertEquals("Your answer is correct You won 5,000", result.resultText.getText().toString());
    }

    @Test
    public void newGameAfterAReplaceStartsAtTheFirstLevel() throws Exception {
        PlayQuizActivity quiz = play(false);
        next(answer(quiz, true));
        use(quiz.replace);
        // A wrong answer after a replace on level 2 ends that game. The next play must start again
        // at 5,000 rather than carry the level over through static state.
        answer(quiz, false);

        ResultActivity result = answer(play(false), true);
        assertEquals("Your answer is correct You won 5,000", result.resultText.getText().toString());
        next(result);
        assertEquals("10,000", this.quiz.get().earnRS.getText().toString());
    }
}
