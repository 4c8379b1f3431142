/*
 * Checks that the app's launcher intent resolves to the start screen and that its start button
 * opens the quiz screen.
 */
package quaviza.naughtyornice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensStartScreenWhoseButtonOpensQuiz() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("quaviza.naughtyornice");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The activity is built from the launch intent itself and set up through resume so its
        // button is wired before the click.
        Activity start = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        start.findViewById(R.id.start).performClick();
        assertEquals(MainQuestions.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
