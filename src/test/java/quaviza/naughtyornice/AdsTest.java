/*
 * Drives the quiz through its interstitial ads and review prompt, reading analytics event names
 * and default preferences. An interstitial load only posts a task to the main looper, so an ad is
 * ready only after the looper idles, which the tests use to decide whether an ad can be shown at
 * the end.
 */
package quaviza.naughtyornice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quaviza.naughtyornice.QuizTest.open;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private List<String> events;

    @Before
    public void recordEvents() {
        events = Events.record();
    }

    /**
     * Clicks the first option the given number of times; each click answers one question.
     */
    private static void answer(MainQuestions quiz, int times) {
        for (int i = 0; i < times; i++)
            quiz.findViewById(R.id.answerone).performClick();
    }

    /**
     * True if the quiz has queued any started activity.
     */
    private static boolean endOpened(MainQuestions quiz) {
        return shadowOf(quiz).getNextStartedActivity() != null;
    }

    @Test
    public void midwayAdShowsAfterTheSeventhAnswerAndTheEndAdOpensEnd() {
        MainQuestions quiz = open(1);
        answer(quiz, 6);
        assertFalse(events.contains("NoMidwayMax"));
        answer(quiz, 1);
        assertEquals("MidWayMax", events.get(events.size() - 1));
        // Closing the midway ad loaded the next one, which the end of the quiz shows once.
        shadowOf(Looper.getMainLooper()).idle();
        // Eight more answers complete all fifteen questions.
        answer(quiz, 8);
        assertEquals(1, Collections.frequency(events, "MAX"));
        assertTrue(endOpened(quiz));
        assertFalse(prefs(quiz).getBoolean("noad", false));
    }

    @Test
    public void withNoAdReadyTheEndOpensAtOnce() {
        MainQuestions quiz = open(1);
        // The ad used midway has not been replaced yet when the quiz ends.
        answer(quiz, 15);
        assertTrue(events.contains("NoAd"));
        assertTrue(prefs(quiz).getBoolean("noad", false));
        assertTrue(endOpened(quiz));
    }

    @Test
    public void aFailedShowOpensEndOnlyOnceTheQuizIsOver() {
        MainQuestions quiz = open(1);
        quiz.onAdDisplayFailed(null, null);
        assertFalse(endOpened(quiz));
        // Setting the flag directly marks the quiz as finished without answering every question.
        quiz.finishedQuiz = true;
        quiz.onAdDisplayFailed(null, null);
        assertTrue(endOpened(quiz));
    }

    @Test
    public void loadFailuresBackOffUpToAMinuteAndALoadResetsThem() {
        MainQuestions quiz = open(1);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each failure doubles the retry delay from 2 s up to a 64 s cap: 2, 4, 8, 16, 32, 64,
        // then 64 again.
        for (long seconds : new long[]{2, 4, 8, 16, 32, 64, 64}) {
            quiz.onAdLoadFailed("YOUR_MAX_AD_UNIT_ID", null);
            // The delay is read as the last scheduled task's time minus the current uptime.
            assertEquals(seconds * 1000, looper.getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
        }
        // The retries load an ad, and the load resets the backoff.
        looper.idleFor(Duration.ofSeconds(64));
        quiz.onAdLoadFailed("YOUR_MAX_AD_UNIT_ID", null);
        assertEquals(2000, looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
    }

    @Test
    public void reviewFlowRunsTheFirstTimeQuizTwoOpensOnly() {
        open(1);
        assertFalse(events.contains("NewestRate"));
        MainQuestions quiz = open(2);
        assertTrue(prefs(quiz).getBoolean("rate2", false));
        assertEquals(1, Collections.frequency(events, "NewestRate"));
        // The rate2 flag stays set in preferences across opens within a test, and a second open of
        // quiz 2 must not start the flow again.
        open(2);
        assertEquals(1, Collections.frequency(events, "NewestRate"));
    }

    private static SharedPreferences prefs(MainQuestions quiz) {
        return PreferenceManager.getDefaultSharedPreferences(quiz);
    }
}
