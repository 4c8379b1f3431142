/*
 * Launches whatever activity the package's launcher intent names, prints its title with the
 * activity's class name, then walks the window's view tree printing visible text, with buttons in
 * brackets. It asserts nothing, so it only fails if the app cannot start.
 */
package quaviza.naughtyornice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone does, from the launcher intent, and prints what the screen shows.
 * Not a test: run it with mvn -q test -Dtest=Phone
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names the class only as a string, so it is loaded and narrowed to
        // Activity for Robolectric.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(screen.getTitle() + " (" + launcher.getSimpleName() + ")");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView)
            System.out.println((view instanceof Button ? "[ " : "") + ((TextView) view).getText()
                    + (view instanceof Button ? " ]" : ""));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
