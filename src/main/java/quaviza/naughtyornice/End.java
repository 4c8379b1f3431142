/*
 * Shows the quiz result screen. It reads the "score" extra and uses its sign to choose the naughty
 * or nice animation, title and analytics event. It also advances a quiz counter in the default
 * SharedPreferences that cycles from 1 to 6, and sets an "end" flag there. The share and quiz
 * buttons are wired up, and an adaptive banner is loaded whose height is added to the share
 * button's bottom margin. onCreate must call setContentView before any findViewById, and it must
 * set adContainerView before loadBanner uses it.
 */
package quaviza.naughtyornice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.microsoft.appcenter.analytics.Analytics;

public class End extends Activity {

    /**
     * Raw "score" extra, parsed with Integer.parseInt, so the launching intent must carry an
     * integer string under that key.
     */
    public String score;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Only the nice branch sets its text; the naughty result keeps whatever the layout supplies.
     */
    public TextView info;

    /**
     * super is not called, so back does not finish this activity; it opens MainQuestions on top of
     * it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(End.this, MainQuestions.class);
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //making the activity full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_end);
        // loadBanner clears and fills this container, so it must be assigned first.
        adContainerView = findViewById(R.id.ad_view);

        loadBanner();


        //finding id of the animation view
        final LottieAnimationView lottieAnimationView_naughty = findViewById(R.id.naughty);
        final LottieAnimationView lottieAnimationView_nice = findViewById(R.id.nice);


        //setting shared preferences for quiz
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        // The default is 1, and 6 wraps back to 1: a stored 3 becomes 4, a stored 6 becomes 1, and
        // the quiz button later reads "Play Quiz 4" or "Play Quiz 1".
        int quiz_id = sp.getInt("quiz", 1);
        if (quiz_id == 6) quiz_id = 1;
        else quiz_id++;
        editor.putInt("quiz", quiz_id);
        // commit writes synchronously, so the next screen reads the advanced id.
        editor.commit();


        //declaring the text views
        TextView title = findViewById(R.id.title);
        info = findViewById(R.id.info);
        Typeface LGFont = Typeface.createFromAsset(getAssets(), "fonts/lg.ttf");
        Typeface BalooFont = Typeface.createFromAsset(getAssets(), "fonts/baloo.ttf");
        title.setTypeface(LGFont);
        info.setTypeface(BalooFont);


        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Only a negative score counts as naughty; zero falls into the nice branch.
        score = extras.getString("score");


        //setting animation based on Naughty or Nice value
        if (Integer.parseInt(score) < 0) {
            lottieAnimationView_naughty.setVisibility(View.VISIBLE);
            lottieAnimationView_naughty.playAnimation();
            title.setText("NAUGHTY!");
            Analytics.trackEvent("NAUGHTY");

        } else {
            lottieAnimationView_nice.setVisibility(View.VISIBLE);
            lottieAnimationView_nice.playAnimation();
            title.setText("NICE!");
            info.setText("Please continue your good behavior! \ud83d\ude0a");
            Analytics.trackEvent("NICE");
        }

        //declaring shared and quiz buttons
        final Button share = findViewById(R.id.share);
        final Button quiz = findViewById(R.id.quiz);
        getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // The editor from the default preferences is reused after its first commit, so the "end"
        // flag lands there too.
        editor.putBoolean("end", true);
        editor.commit();


        //opening share activity on button click
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(End.this, MainActivity.class);
                intent.putExtra("name", "");
                startActivity(intent);

            }
        });

        quiz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(End.this, MainQuestions.class);
                intent.putExtra("name", "");
                startActivity(intent);

            }
        });

        // bottom margin depends on the smallest screen width in dp
        DisplayMetrics screenMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
        // Smallest screen side in dp, whatever the orientation: 1080x1920 px at density 3 gives
        // 360 dp and keeps margin 25, while 1600x2560 at density 2 gives 800 dp and picks 40.
        float smallestWidth = Math.min(screenMetrics.widthPixels / screenMetrics.density,
                screenMetrics.heightPixels / screenMetrics.density);
        int margin = 25;
        if (smallestWidth >= 720.0F) margin = 40;
        else if (smallestWidth >= 600.0F) margin = 33;

        // The banner height is added in dp before conversion, so the button clears the ad: with a
        // 50 dp banner, 25 + 50 = 75 dp becomes 225 px at density 3.
        margin += getAdSize().getHeight();

        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin,
                getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) share.getLayoutParams();
        // The top margin is forced to 0, and the left and right margins are kept.
        params.setMargins(params.leftMargin, 0, params.rightMargin, margin);
        share.setLayoutParams(params);
        share.requestLayout();


        // Shows the id already advanced above, not the one just played.
        quiz.setText("Play Quiz " + quiz_id);
        Typeface gil = Typeface.createFromAsset(getAssets(), "fonts/gil.otf");
        share.setTypeface(gil);
        quiz.setTypeface(gil);

    }

    /**
     * Replaces any earlier child of the container with a fresh AdView, sizes it through getAdSize,
     * then requests an ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The full display width converted to dp, for example 1080 px / 3 = 360, is the width the
        // adaptive banner is sized for.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Posts one delayed text update per integer between the two values, in either direction, on a
     * Handler bound to the calling thread's looper.
     */
    public void animateTextView(int initialValue, int finalValue, final TextView textView) {

        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(0.8f);

        int start = Math.min(initialValue, finalValue);
        int end = Math.max(initialValue, finalValue);

        int difference = Math.abs(finalValue - initialValue);

        Handler handler = new Handler();

        for (; start <= end; start++) {
            /*
                    Time taken for animation will be inconsistent for different final values.
                    */
            // Steps count from the lower value, so the delays follow the step, not the value.
            int step = start - Math.min(initialValue, finalValue);
            // Delay in ms is round(interpolation(step/difference) * 100) * step, so later steps
            // wait longer; for 0 to 10 at step 5, 1 - 0.5^1.6 ≈ 0.67 gives 67 * 5 = 335 ms.
            int time = Math.round(decelerateInterpolator.getInterpolation((((float) step) / difference)) * 100) * step;

            // When counting down, each step shows the start value minus the step.
            final int finalValue1 = initialValue > finalValue ? initialValue - step : start;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // One is added before display, so 42 shows " 43%" and 99 shows " 100%"; 100
                    // and above are capped at " 100%".
                    if (finalValue1 < 100)
                        textView.setText(" " + (finalValue1 + 1) + "%");
                    else
                        textView.setText(" " + "100%");
                }
            }, time);
        }

    }
}
