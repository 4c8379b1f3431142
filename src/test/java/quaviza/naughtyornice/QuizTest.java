/*
 * Checks the quiz screen: which question list the quiz preference selects, how answers move
 * progress and add to the score, the end screen's score extra, the banner layout, the menu, back
 * navigation and GetScore's percentage bands. The open and text helpers are shared with other
 * tests.
 */
package quaviza.naughtyornice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Option ids from one to four, indexed below by button number or i % 4.
     */
    static final int[] BUTTONS = {R.id.answerone, R.id.answertwo, R.id.answerthree, R.id.answerfour};
    private List<String> events;

    @Before
    public void recordEvents() {
        events = Events.record();
    }

    /**
     * Stores the quiz number with commit before building the activity, so the first question shown
     * already comes from the chosen list.
     */
    static MainQuestions open(int quiz) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("quiz", quiz).commit();
        return Robolectric.buildActivity(MainQuestions.class).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void quizOneShowsItsQuestionsAndEndsWithTheSummedScore() {
        MainQuestions quiz = open(1);
        assertEquals("How often do you do help with chores in your house?", text(quiz, R.id.question));
        assertEquals("Very often", text(quiz, R.id.answerone));
        assertEquals("Never, I'm too lazy", text(quiz, R.id.answerfour));
        assertEquals("1/15", text(quiz, R.id.progress));

        quiz.findViewById(R.id.answerone).performClick();
        assertEquals("When was the last time you lost your temper?", text(quiz, R.id.question));
        assertEquals("2/15", text(quiz, R.id.progress));
        // The remaining 14 answers take the buttons in turn: two, three, four, one, ...
        for (int i = 1; i < 15; i++)
            quiz.findViewById(BUTTONS[i % 4]).performClick();

        Intent end = shadowOf(quiz).getNextStartedActivity();
        assertEquals(End.class.getName(), end.getComponent().getClassName());
        assertEquals("2", end.getStringExtra("score"));
        // The quiz's first event is named after the selected quiz.
        assertEquals("Quiz1", events.get(0));
    }

    @Test
    public void eachButtonWeighsTheAnswerByTheQuestionsSign() {
        // Quiz 1 has 7 questions whose options run best first and 8 that run worst first.
        int[] expected = {-2, -1, 1, 2};
        // With 7 best-first and 8 worst-first questions, an option worth w on the first kind and
        // -w on the second totals 7w - 8w = -w, so -2, -1, 1, 2 fit option weights 2, 1, -1, -2.
        for (int button = 0; button < 4; button++) {
            // Each button gets a fresh quiz, rebuilt with the preference set back to quiz 1.
            MainQuestions quiz = open(1);
            for (int i = 0; i < 15; i++)
                quiz.findViewById(BUTTONS[button]).performClick();
            assertEquals(expected[button], quiz.score);
        }
    }

    @Test
    public void quizFiveScoresTheKindestAndPrankFreeAnswersBest() {
        MainQuestions quiz = open(5);
        for (int i = 0; i < 13; i++)
            quiz.findViewById(R.id.answerone).performClick();
        // The first 13 answers fix a baseline so only the last two questions' change is measured.
        int before = quiz.score;
        quiz.findViewById(R.id.answerone).performClick(); // "9-10" kind
        quiz.findViewById(R.id.answerfour).performClick(); // "None" pranks
        // Together the two answers add 4, although the best option is first on one question and
        // fourth on the other.
        assertEquals(before + 4, quiz.score);
    }

    @Test
    public void theQuizPreferencePicksTheList() {
        String[] first = {"How often do you do help with chores in your house?", "Do you ever punch people?",
                "Do you ever help elderly people?", "Do you help put up the Christmas decorations?",
                "When's the last time you lost your temper?", "How often do you tell the truth?"};
        for (int quiz = 1; quiz <= 6; quiz++) {
            MainQuestions screen = open(quiz);
            assertEquals(first[quiz - 1], text(screen, R.id.question));
            // Every list holds 15 answers, and each quiz logs an event carrying its number.
            assertEquals(15, screen.answers.size());
            assertTrue(events.contains("Quiz" + quiz));
        }
    }

    @Test
    public void theBannerSitsInAdViewWithTheProgressAboveIt() {
        MainQuestions quiz = open(1);
        FrameLayout container = quiz.findViewById(R.id.ad_view);
        AdView banner = (AdView) container.getChildAt(0);
        float density = quiz.getResources().getDisplayMetrics().density;
        int bannerDp = Math.round(banner.getHeight() / density);
        assertTrue(bannerDp >= 50 && bannerDp <= 90);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) quiz.findViewById(R.id.progress).getLayoutParams();
        // The progress bottom margin is 15 dp plus the banner's dp height, in truncated pixels; a
        // 70 dp banner at density 1 gives 85.
        assertEquals((int) ((15 + bannerDp) * density), params.bottomMargin);
    }

    @Test
    public void theSettingsItemIsConsumed() {
        MainQuestions quiz = open(1);
        RoboMenu menu = new RoboMenu(quiz);
        // RoboMenu gives the activity a real Menu to inflate into.
        assertTrue(quiz.onCreateOptionsMenu(menu));
        MenuItem settings = menu.findItem(R.id.action_settings);
        assertEquals("Settings", settings.getTitle().toString());
        assertTrue(quiz.onOptionsItemSelected(settings));
    }

    @Test
    public void backOpensTheStartScreen() {
        MainQuestions quiz = open(1);
        quiz.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void getScoreGivesAPercentageInsideTheBand() {
        MainQuestions quiz = open(1);
        // Each band is checked 200 times because any value in its range is accepted; 7.9 may give
        // 70, 71 or 72.
        for (int i = 0; i < 200; i++) {
            int band7 = quiz.GetScore(7.9);
            assertTrue(band7 >= 70 && band7 <= 72);
            int band6 = quiz.GetScore(6);
            assertTrue(band6 == 66 || band6 == 67);
            // 0, 16 and -3 all land in the 5 to 9 range, so 16, one past 15, is not treated like
            // 15.
            for (double outside : new double[]{0, 16, -3}) {
                int score = quiz.GetScore(outside);
                assertTrue(score >= 5 && score <= 9);
            }
        }
        // 15 maps exactly to 100 with no spread.
        assertEquals(100, quiz.GetScore(15));
    }
}
