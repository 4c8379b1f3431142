/*
 * Checks the result screen opened with a score string: the sign picks the naughty or nice title,
 * animation and text, the next quiz number is stored and offered, its buttons and back open other
 * screens, and the banner sits below the share button. Lottie tasks run on the calling thread so
 * compositions exist before assertions.
 */
package quaviza.naughtyornice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quaviza.naughtyornice.QuizTest.text;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndTest {
    private List<String> events;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Running Lottie's tasks inline makes each animation's composition available as soon as
        // setup returns; otherwise getComposition could still be null.
        LottieTask.EXECUTOR = Runnable::run;
        events = Events.record();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The score travels as a String extra, matching what the quiz screen sends.
     */
    private static End open(String score) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), End.class).putExtra("score", score);
        return Robolectric.buildActivity(End.class, intent).setup().get();
    }

    private static void assertShown(End end, int shown, int hidden) {
        LottieAnimationView animation = end.findViewById(shown);
        assertEquals(View.VISIBLE, animation.getVisibility());
        assertNotNull(animation.getComposition());
        assertEquals(View.GONE, end.findViewById(hidden).getVisibility());
    }

    @Test
    public void aNegativeScoreIsNaughty() {
        // Zero is the boundary: -1 is naughty while 0 in the next test is nice.
        End end = open("-1");
        assertEquals("NAUGHTY!", text(end, R.id.title));
        assertShown(end, R.id.naughty, R.id.nice);
        assertEquals(end.getString(R.string.naughty_info), text(end, R.id.info));
        assertTrue(events.contains("NAUGHTY"));
    }

    @Test
    public void zeroIsNice() {
        End end = open("0");
        assertEquals("NICE!", text(end, R.id.title));
        assertShown(end, R.id.nice, R.id.naughty);
        assertEquals("Please continue your good behavior! \ud83d\ude0a", text(end, R.id.info));
        assertTrue(events.contains("NICE"));
    }

    @Test
    public void theNextQuizIsStoredAndOffered() {
        End end = open("3");
        // A first run stores quiz 2 as the next one and marks end as reached.
        assertEquals(2, prefs.getInt("quiz", 0));
        assertTrue(prefs.getBoolean("end", false));
        assertEquals("Play Quiz 2", text(end, R.id.quiz));

        // commit writes synchronously, so the next End reads quiz 6 at once.
        prefs.edit().putInt("quiz", 6).commit();
        end = open("3");
        // After quiz 6 the offer wraps back to quiz 1.
        assertEquals(1, prefs.getInt("quiz", 0));
        assertEquals("Play Quiz 1", text(end, R.id.quiz));
    }

    @Test
    public void buttonsAndBackOpenTheirScreens() {
        End end = open("3");
        end.findViewById(R.id.quiz).performClick();
        assertEquals(MainQuestions.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
        end.findViewById(R.id.share).performClick();
        Intent share = shadowOf(end).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), share.getComponent().getClassName());
        // The share button reopens the start screen with an empty name extra.
        assertEquals("", share.getStringExtra("name"));
        end.onBackPressed();
        assertEquals(MainQuestions.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBannerSitsInAdViewWithShareAboveIt() {
        End end = open("3");
        AdView banner = (AdView) ((FrameLayout) end.findViewById(R.id.ad_view)).getChildAt(0);
        float density = end.getResources().getDisplayMetrics().density;
        // Pixels are converted back to dp and rounded; the banner size is 15% of the screen height
        // in dp, clamped to 50 to 90.
        int bannerDp = Math.round(banner.getHeight() / density);
        assertTrue(bannerDp >= 50 && bannerDp <= 90);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) end.findViewById(R.id.share).getLayoutParams();
        // The share button's bottom margin is 25 dp plus the banner height, converted to pixels
        // and truncated; at density 2 with a 60 dp banner that is 170 px.
        assertEquals((int) ((25 + bannerDp) * density), params.bottomMargin);
    }

    @Test
    public void animateTextViewCountsUpToTheFinalValuePlusOne() {
        End end = open("3");
        TextView view = end.findViewById(R.id.info);
        end.animateTextView(0, 50, view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Halfway, the shown value stripped of spaces and the percent sign must still be below 51.
        assertTrue(Integer.parseInt(view.getText().toString().replaceAll("[ %]", "")) < 51);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // After 5 s the count has reached 50 plus one, shown with a leading space and a percent
        // sign.
        assertEquals(" 51%", view.getText().toString());
    }
}
