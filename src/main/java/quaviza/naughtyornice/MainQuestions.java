/*
 * Runs a fifteen-question naughty-or-nice quiz. onCreate reads the quiz number from default shared
 * preferences, fills answers with that set's questions, shows the first one, and gives each of the
 * four answer views a click listener that changes score by a fixed weight and advances count.
 * After the 7th answer a MAX interstitial is shown if one is ready. After the 15th, LoadAd sets
 * finishedQuiz and either shows the interstitial or goes straight to End; when finishedQuiz is
 * set, the ad callbacks also open End with the name and the score. An adaptive banner fills
 * ad_view, and the progress label's bottom margin is sized to clear it.
 */
package quaviza.naughtyornice;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;
import com.microsoft.appcenter.analytics.Analytics;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own MaxAdListener, so every interstitial callback below runs on this
 * instance and reads the same finishedQuiz flag that the answer handlers and LoadAd set.
 */
public class MainQuestions extends AppCompatActivity implements MaxAdListener {

    /**
     * Picks the question set. It comes from the "quiz" preference with 1 as the default, and only
     * the values 1 to 6 add questions to answers.
     */
    public int quiz;
    /**
     * Index of the question on screen, which is also the number of answers given so far; it runs
     * from 0 up to 15.
     */
    public int count;
    public int yearborn;
    public int day;
    public int month;
    public int age;
    public String gender;
    public int questions1;
    public int questions2;
    public int questions3;
    public int questions4;
    public int questions5;
    public int questions6;
    public int questions7;
    public int questions8;
    public int questions9;
    public int questions10;
    public int questions11;
    public int questions12;
    public int questions13;
    public int questions14;
    public int questions15;
    public String name;
    /**
     * Running total of answer weights. Each of the 15 answers moves it by 1 or 2 in either
     * direction, so a finished quiz ends between -30 and 30; MoveToNextScreen passes it on as a
     * string.
     */
    public int score;
    /**
     * The selected set's questions in display order, read by count; filled in onCreate before the
     * first answers.get(count).
     */
    public List<Questions> answers;
    /**
     * Set by LoadAd once the 15th answer is in. onAdHidden and onAdDisplayFailed read it to choose
     * between preloading another ad and leaving for the End screen.
     */
    public boolean finishedQuiz = false;
    public double scale;
    /**
     * Records that the end-of-quiz interstitial has been shown, so any later LoadAd call goes
     * straight to MoveToNextScreen instead of showing it again.
     */
    boolean atEnd = false;

    /**
     * Requests a Play in-app review flow and, only when that asynchronous request succeeds,
     * launches it on mContext. The cast means mContext must be an Activity. The method returns
     * before either step finishes; the listeners report the results later.
     */
    public void RateApp(final Context mContext){
        try{
            final ReviewManager manager = ReviewManagerFactory.create(mContext);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(Task<ReviewInfo> task) {
                    // Only a successful request carries a ReviewInfo. A failed request shows
                    // nothing and ends in the empty failure listener.
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();
                        // launchReviewFlow needs the ReviewInfo from this same manager's request,
                        // which is why it is nested inside the completion listener.
                        Task<Void> flow = manager.launchReviewFlow((Activity)mContext, reviewInfo);
                        flow.addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                            }
                        });
                        // The flow's completion does not tell whether a review was actually left,
                        // so this event only marks that the flow ended.
                        flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                Analytics.trackEvent("NewestRate");
                            }
                        });
                    }
                }
            });
            // Request failures are ignored on purpose, so the quiz carries on without a prompt.
            request.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                }
            });
        }
        catch (ActivityNotFoundException s){
            s.printStackTrace();

        }
    }
    /**
     * A single interstitial object serves both the midway and the end ad. loadAd is called again
     * after a mid-quiz display so it can be refilled for the end.
     */
    private MaxInterstitialAd interstitialAd;

    /**
     * Must run before any answer handler calls isReady or showAd on interstitialAd, which is why
     * onCreate calls it during setup.
     */
    void createInterstitialAd() {
        interstitialAd = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", this);

        // Registers this activity for the callbacks, so load and display results come back to the
        // methods below.
        interstitialAd.setListener(this);

        // Load the first ad
        interstitialAd.loadAd();
    }
    public void onAdDisplayed( final MaxAd ad ) {}
    /**
     * Closing the ad mid-quiz triggers a fresh load, so an ad can be ready for the end. After the
     * quiz, the close is what opens the End screen, because LoadAd leaves that step to this
     * callback when it shows the ad.
     */
    public void onAdHidden(final MaxAd ad)
    {
        if (!finishedQuiz) {
            // Interstitial ad is hidden. Pre-load the next ad
            interstitialAd.loadAd();
        }
        else
        {
            MoveToNextScreen();
        }
    }
    public void onAdClicked(final MaxAd ad) {}

    /**
     * Each failure schedules exactly one later retry. Together with onAdLoaded this forms a retry
     * loop that stops once a load succeeds.
     */
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)

        retryAttempt++;
        // Backoff example: the first failure makes retryAttempt 1, giving 2^1 = 2 s. The third
        // gives 8 s. The sixth and every later failure are capped at 2^6 = 64 s until onAdLoaded
        // resets the counter.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // The load is posted rather than called directly so that the delay computed above actually
        // separates the attempts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    /**
     * Without the else branch, a display failure after the last answer would leave the user on the
     * finished quiz with no way forward.
     */
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        // Interstitial ad failed to display. Load the next ad while the quiz is running.
        if (!finishedQuiz) {
            interstitialAd.loadAd();
        }
        else
        {
            MoveToNextScreen();
        }
    }
    /**
     * Count of load failures since the last success; only this counter drives the backoff delay.
     */
    private int retryAttempt;
    /**
     * Resetting here means the next failure starts again at a 2 s delay.
     */
    public void onAdLoaded(final MaxAd maxAd)
    {
        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'

        // Reset retry attempt
        retryAttempt = 0;
    }
    /**
     * Order matters here: the window flags and layout come first, then the banner, the
     * interstitial and the preferences, the question list, and finally the views and listeners
     * that read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar; it is set before setContentView so the layout is measured against
        // the full screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_questions);
        // The container must be found before loadBanner, which clears it and inserts the new
        // AdView.
        adContainerView = findViewById(R.id.ad_view);
        loadBanner();
        createInterstitialAd();
        scale = 2.35;
        // The "quiz" and "gender" keys are read from these default preferences, and this activity
        // writes "rate2" here and "noad" in LoadAd.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        quiz = prefs.getInt("quiz", 1);
        gender = prefs.getString("gender","male");
        // score and count are reset on every creation, so each run of the activity starts a fresh
        // quiz.
        score = 0;
        age = 2;
        Analytics.trackEvent("Quiz" + quiz);
        count = 0;
        answers = new LinkedList<Questions>();
        // rate2 remembers that the review prompt has already been offered.
        boolean rate = prefs.getBoolean("rate2",false);
        if (!rate)
            if (quiz == 2){
                // The flag is committed before RateApp and whatever the SDK level, so the prompt
                // is attempted at most once while this preference is kept, even if the review
                // request later fails.
                SharedPreferences.Editor editor=prefs.edit();
                editor.putBoolean("rate2",true);
                editor.commit();
                    // The Play in-app review API requires Android 5.0 (API 21) or later, so older
                    // devices only get the flag set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        RateApp(this);
                    }

            }
        // Each branch adds exactly 15 questions, which matches the "/15" progress text and the
        // count == 15 end test. When isGood is true, the options run from nicest to naughtiest;
        // when it is false, the scoring runs the other way.
        if (quiz == 1)
        {
            answers.add(new Questions("How often do you do help with chores in your house?", "Very often","Often","Sometimes","Never, I'm too lazy", true));
            answers.add(new Questions("When was the last time you lost your temper?", "Earlier today","Last week","Last month","Never", false));
            answers.add(new Questions("How often do you say please and thank you?", "Always","Very often","Sometimes","Never", true));
            // Example of a false isGood: tapping "All the time" (answerone) subtracts 2, and
            // tapping "Never" (answerfour) adds 2.
            answers.add(new Questions("Do you ever whine?", "All the time","Regularly","Sometimes, if I'm angry","Never", false));
            answers.add(new Questions("What would you do if you found money on the ground?", "Return it to the owner","Give it to charity","Leave it there","Buy some candy with it", true));
            answers.add(new Questions("Do you always do your best work at school?", "Always, I do my best","Usually","Sometimes","Never", true));
            answers.add(new Questions("How often did you get in trouble at school?", "All the time","Often","Occasionally","Never", false));
            answers.add(new Questions("Do you ever bully anyone?", "Yeah, regularly","Often","Sometimes","Never", false));
            answers.add(new Questions("How often do you upset people?", "Very often","Often","Sometimes, but I apologize","Never", false));
            answers.add(new Questions("Do you ever say rude words?", "Very often","Occasionally","Only when I get mad","Never", false));
            answers.add(new Questions("How often do you donate to charity?", "Frequently","Often","Sometimes","Never", true));
            answers.add(new Questions("How messy is your room?", "Extremely clean and tidy","A little bit messy","Very messy","It's a complete mess!", true));
            answers.add(new Questions("How often do you disobey your parents?", "Always","Often","Sometimes","Never, I'm very obedient", false));
            answers.add(new Questions("When was the last time you complimented someone?", "Earlier today","Yesterday","Earlier this week","Never", true));
            answers.add(new Questions("Do you ever pull practical jokes on people?", "Frequently, they are funny!","Often","Sometimes","Never, they are cruel", false));
        }

        else if (quiz == 2)
        {
            answers.add(new Questions("Do you ever punch people?", "Yeah, it's fun","Sometimes","Only if I was hit first","No! That's cruel!",false));
            answers.add(new Questions("Do you listen to your parents?", "Always","Almost always","Sometimes when I'm bored","Never",true));
            answers.add(new Questions("Do you ever steal things?", "I steal all the time","A few times","Once","Never! Stealing is wrong",false));
            answers.add(new Questions("Have you ever annoyed someone for fun?", "Always, it's fun to do","Quite often","Only if I'm bored", "Nope! I would never",false));
            answers.add(new Questions("Do you ever gossip about someone behind their back?", "I love to gossip","Often","Sometimes","Nope!",false));
            answers.add(new Questions("Do you always do your homework on time?", "Always!","I try my best to do this","I'm often late with homework","I rarely complete homework!",true));
            answers.add(new Questions("How regularly do you do the washing up?", "After every meal","A few times a week","Only about once a week","Never",true));
            answers.add(new Questions("Do you put your clothes away neatly?", "Yeah, I even fold them","Sometimes","Only if I am extremely bored","I just leave them on my floor",true));
            answers.add(new Questions("Do you play nicely with others?", "Of course!","Often","Sometimes","Never",true));
            answers.add(new Questions("Do you ever lie?", "Always","Sometimes","Only once or twice","Never",false));
            answers.add(new Questions("What are your grades like a school?", "Top of the class","Really good","Quite poor","Very poor, because I'm lazy",true));
            answers.add(new Questions("How would your friends describe you?", "Very kind and friendly","Very fun and enthusiastic","Practical joker","Extremely cheeky and naughty",true));
            answers.add(new Questions("If you saw someone being bullied at school what would you do?", "Report it to a teacher","Walk past and ignore it","Attack the bully","Join in with the bullying",true));
            answers.add(new Questions("If you have candy, do you share it with others?", "Always, I like sharing","Often","Sometimes","Never, it's MY candy!",true));
            answers.add(new Questions("Have you ever cheated on a class test?", "I always cheat","Sometimes","Only once or twice","Never, cheating is wrong!",false));
        } else if (quiz == 3)
        {
            answers.add(new Questions("Do you ever help elderly people?", "Yeah, a lot of times","Sometimes","Only once or twice","Never",true));
            answers.add(new Questions("Do you ever stay up past your bedtime?", "Always, I hate bedtime!","Only once a week","Sometimes, accidentally","Never",false));
            answers.add(new Questions("Do you always remember to recycle?", "Always","Almost always","Sometimes, but I'm forgetful","Never",true));
            answers.add(new Questions("Have you ever shared any secrets that someone trusted you with?", "Always","Sometimes","Only once or twice","Never",false));
            answers.add(new Questions("If you ever do anything wrong do you apologize?", "Always and immediately","Almost always","Sometimes","Never, they probably deserved it",true));
            answers.add(new Questions("What is your Christmas wish?", "Good health to everyone","Get closer with family","Have a good time","To get amazing presents",true));
            answers.add(new Questions("Do you share your toys with your brothers and sisters?", "Always","Almost always","Sometimes","Never",true));
            answers.add(new Questions("Have you ever blamed anyone else for something you done?", "Always","Sometimes","Only once or twice","Never",false));
            answers.add(new Questions("Are you going to give out Christmas cards to all of your friends and family?", "Yeah! Of course","Most of them","Some of them","None of them",true));
            answers.add(new Questions("If your friend fell in front of you, what would you do?", "Help them","Get an adult to help them","Do nothing","Laugh",true));
            answers.add(new Questions("Do you ever burp?", "A lot, it's funny","Sometimes","Only once or twice on accident","Never",false));
            answers.add(new Questions("Do you have good table manners?", "Yes!","Quite good","Bad","No, I'm messy at dinner time",true));
            answers.add(new Questions("What would you do if you got a gift you didn't like?", "Smile and say 'Thank you'","Take it and walk out of the room","Cry","Lose your temper",true));
            answers.add(new Questions("Do you play too much video games?", "Yeah, I play video games all day","Sometimes","Rarely","No, I read instead",false));
            answers.add(new Questions("What do you like to do in the snow?", "Make a snowman","Go sledding","Make snow angels","Throw snowballs at people",true));
        } else if (quiz == 4)
        {
            answers.add(new Questions("Do you help put up the Christmas decorations?", "Yeah, I love to decorate!","Sometimes","Rarely","No, I'm too lazy",true));
            answers.add(new Questions("Who is your favorite Christmas character?", "The Grinch","Kevin McCallister","Rudolph the Reindeer","Santa Claus",false));
            answers.add(new Questions("Have you opened any of your presents before Christmas Day?", "All of them","A few of them","Only one of them","No, that's illegal",false));
            answers.add(new Questions("Have you ever got someone else in a lot of trouble?", "Yeah","Only once","A few times","No, I would never!", false));
            answers.add(new Questions("Do you ever forgive other people?", "Always, I'm kind","Most people","Some people","Never, I hold grudges", true));
            answers.add(new Questions("Have you ever cheated when playing a game?", "Yeah, I always cheat","A couple of times","Only once","No, it ruins the game", false));
            answers.add(new Questions("Do you ever refuse to play with someone?", "Yeah, a lot of people","Some people","Only a few people","No, I play with everyone", false));
            answers.add(new Questions("Do you refuse to eat fruit and vegetables?", "Yeah, it's disgusting","Most of them","I eat almost all them","No, I like healthy food", false));
            answers.add(new Questions("Do you ever spread fake rumors about someone?", "Yeah, it's funny","Often","Only once","Never, it's cruel", false));
            answers.add(new Questions("Do you ever go outside and exercise?", "Yeah, I'm very active","Often","Rarely","Never, I'm too lazy", true));
            answers.add(new Questions("Do you ever get moody if you don't get your way?", "Yes, I get so angry","Quite often","Occasionally","No, never", false));
            answers.add(new Questions("Have you ever showed others your talents e.g. dancing?", "Very often","A few times","Once or twice","Never!", true));
            answers.add(new Questions("Do you spend a lot of time watching TV?", "Yes, I watch it all day","I watch it for hours","I watch a little bit only","No, I prefer exercise", false));
            answers.add(new Questions("Do you eat too much candy?", "Yeah, it's delicious","I eat a lot","I eat some candy","I prefer fruit", false));
            answers.add(new Questions("Have you ever felt jealous of others?", "Yeah, often","Quite often","Rarely","Never", false));
        } else if (quiz == 5) {
            answers.add(new Questions("When's the last time you lost your temper?", "Today","This week","This month","Over a month ago", false));
            answers.add(new Questions("Do you use a lot of bad words in your everyday speech?", "Never","Only when I get mad","Occasionally","Yes, often", true));
            answers.add(new Questions("Have you hurt someone else's feelings in the past week?", "Yes, multiple people","Yes, one person", "Not that I'm aware of","No", false));
            answers.add(new Questions("Have you ever forgotten a friend or family member's birthday?", "Nope","I don't think so","Once","Yes, multiple times", true));
            answers.add(new Questions("Did you litter at all?", "Nope","Only if there is no bin","Occasionally","Yes, all the time!", true));
            answers.add(new Questions("Have you been a good friend this year?", "No","I could of done better","I think so","Yes!", false));
            answers.add(new Questions("Can you honestly say that you've been good this year?", "Yes","I think so","I'm not sure","No", true));
            answers.add(new Questions("What kind of gift giver would your family say you are?", "Thoughtful","Forgetful","Cheap","Lazy", true));
            answers.add(new Questions("Did you break any laws this year?", "Yes, multiple!","Only one","I'm not sure","No", false));
            answers.add(new Questions("When was the last physical fight you were in?", "Never","A few years ago","A few months ago","A few weeks ago", true));
            answers.add(new Questions("How often do you talk to your parents?", "Yearly","Monthly","Weekly","Daily", false));
            answers.add(new Questions("Have you given to charity this past year?", "Yes, a lot","Yes, a little","No","No, I don't care about charity", true));
            answers.add(new Questions("What is your favorite thing about Christmas?", "Spending time with family","The food","The presents","Nothing, I hate Christmas", true));
            answers.add(new Questions("On a scale of one to ten, how kind do you think you were last year?", "9-10","7-8","5-6","1-4", true));
            answers.add(new Questions("How many pranks have you pulled in the last year?", "Loads!","One or two","I'm not sure","None", false));
        }
        else if (quiz == 6) {
            answers.add(new Questions("How often do you tell the truth?", "All the time","Most of the time","Hardly ever","Never", true));
            answers.add(new Questions("Do you think you\u2019re naughty?", "Yes!","Kind of","Not really","Definitely not", false));
            answers.add(new Questions("How many times do you fake sick to get out of school/work in the last year?", "Never","Once or twice","3 or 4 times","Over 5 times", true));
            answers.add(new Questions("How often do you give compliments?", "Often","Occasionally","Rarely","Never", true));
            answers.add(new Questions("Have you ever made up a lie about one of your friends?", "Yes, multiple times","Once","I don't think so","No", false));
            answers.add(new Questions("Has often do you make fun of other people in public?", "All the time","Occasionally","Rarely","Never", false));
            answers.add(new Questions("Has anyone told you that you are mean or a bully?", "Yes, a few times","One time","I don't think so","No", false));
            answers.add(new Questions("Are you good at forgiving people that make mistakes?", "No","It depends","I think so","Yes", false));
            answers.add(new Questions("Do you care about the environment?", "Yes","I'm not sure","Not really","No", true));
            answers.add(new Questions("How often do you argue with your friends?", "Very often","Often","Rarely","Never", false));
            answers.add(new Questions("How often do you break promises to other people?", "Never","Rarely","Occasionally","All the time", true));
            answers.add(new Questions("Have you ever knowingly hurt someone?", "Yes","Yes, but I regret it","I don't think so","No", false));
            answers.add(new Questions("Are you jealous when something good happens to someone?", "Yes","It depends","Rarely","No", false));
            answers.add(new Questions("Do you think you are mean?", "Yes","A little","I'm not sure","No", false));
            answers.add(new Questions("Have you ever stolen anything?", "Yes, a few things","Yes, one thing","I don't think so","No", false));
        }

        // Looked up after setContentView and declared final so the click listeners below can
        // capture them.
        final TextView answerone = findViewById(R.id.answerone);
        final TextView answertwo = findViewById(R.id.answertwo);
        final TextView answerthree = findViewById(R.id.answerthree);
        final TextView answerfour = findViewById(R.id.answerfour);
        final TextView question = findViewById(R.id.question);
        final TextView progress = findViewById(R.id.progress);

        // Fonts are loaded from the app's assets folder: gill for the question and progress text,
        // blbold for the four answers.
        Typeface gill = Typeface.createFromAsset(getAssets(),
                "fonts/gil.otf");
        Typeface blbold = Typeface.createFromAsset(getAssets(),
                "fonts/blbold.otf");

        // Only question 0 is drawn here; each later question is drawn by whichever answer listener
        // advanced count.
        question.setText(answers.get(count).question);
        answerone.setText(answers.get(count).option1);
        answertwo.setText(answers.get(count).option2);
        answerthree.setText(answers.get(count).option3);
        answerfour.setText(answers.get(count).option4);
        answerone.setTypeface(blbold);
        progress.setTypeface(gill);


        // The cast assumes progress sits directly in a RelativeLayout. The bottom margin from
        // getMarginBottom lifts the label above the banner.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progress.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, getMarginBottom());
        progress.setLayoutParams(layoutParams);
        progress.requestLayout();

        answertwo.setTypeface(blbold);
        answerthree.setTypeface(blbold);
        answerfour.setTypeface(blbold);

        question.setTypeface(gill);

            // The first option carries the strongest weight: +2 when the question's isGood is
            // true, -2 otherwise. Example: on quiz 1's opening chores question (isGood true),
            // "Very often" adds 2.
            answerone.setOnClickListener(new View.OnClickListener() {
                                             public void onClick(View v) {
                                                 // Guards the list index. A tap that arrives after
                                                 // the 15th answer, for example while the final ad is
                                                 // opening, is ignored.
                                                 if (count > 14)
                                                     return;
                                                     // isGood is read before count++, so the answer is
                                                     // scored against the question that was on screen.
                                                     if (answers.get(count).isGood)
                                                         score+=2;
                                                     else
                                                         score-=2;
                                                 count++;
                                                 // count == 7 means seven answers are in.
                                                 // finishedQuiz is still false, so hiding this ad
                                                 // only preloads another; if no ad is ready, the quiz
                                                 // just continues after logging the miss.
                                                 if (count == 7 && interstitialAd.isReady()) {
                                                         interstitialAd.showAd();
                                                         Analytics.trackEvent("MidWayMax");
                                                     }
                                                     else if (count == 7)
                                                         Analytics.trackEvent("NoMidwayMax");
                                                 // The 15th answer ends the quiz.
                                                 if (count == 15)
                                            {
                            // From here the quiz ends through LoadAd, and no further question text
                            // is drawn because count would be past the last index.
                            LoadAd();
                        }
                                                 else
                                                 {
                                                     // count now points at the next question. Example:
                                                     // after the first answer, count is 1, question index
                                                     // 1 is shown, and progress reads "2/15".
                                                     question.setText(answers.get(count).question);
                                                     answerone.setText(answers.get(count).option1);
                                                     answertwo.setText(answers.get(count).option2);
                                                     answerthree.setText(answers.get(count).option3);
                                                     answerfour.setText(answers.get(count).option4);
                                                     // Progress is only updated after an answer, so the
                                                     // label's initial text before the first tap comes
                                                     // from the layout.
                                                     progress.setText((count + 1) + "/15");
                                                 }
                                             }
            });
        // The second option has weight 1: +1 when isGood, -1 otherwise; otherwise it follows the
        // same steps as answerone.
        answertwo.setOnClickListener(new View.OnClickListener() {
                                         public void onClick(View v) {
                                             // Same end-of-quiz guard as in answerone, so a late
                                             // tap cannot read past answers.get(14).
                                             if (count > 14)
                                                 return;
                                                 if (answers.get(count).isGood)
                                                     score++;
                                                 else
                                                     score--;
                                             count++;
                                             if (count == 7 && interstitialAd.isReady()) {
                                                     interstitialAd.showAd();
                                                     Analytics.trackEvent("MidWayMax");
                                                 }
                                                 else if (count == 7)
                                                     Analytics.trackEvent("NoMidwayMax");
                                             if (count == 15)
                                             {
                                                 LoadAd();
                                             }
                                             else
                                             {
                                                 question.setText(answers.get(count).question);
                                                 answerone.setText(answers.get(count).option1);
                                                 answertwo.setText(answers.get(count).option2);
                                                 answerthree.setText(answers.get(count).option3);
                                                 answerfour.setText(answers.get(count).option4);
                                                 progress.setText((count + 1) + "/15");
                                             }
                                         }
        });
        // The third option mirrors the second: -1 when isGood, +1 otherwise. Example: answerone on
        // a good question (+2), answertwo on a bad one (-1) and this option on a bad one (+1) make
        // score 2.
        answerthree.setOnClickListener(new View.OnClickListener() {
                                     public void onClick(View v) {
                                         // Same end-of-quiz guard as in answerone.
                                         if (count > 14)
                                             return;
                                             if (answers.get(count).isGood)
                                                 score--;
                                             else
                                                 score++;
                                         count++;
                                         if (count == 7 && interstitialAd.isReady()) {
                                                 interstitialAd.showAd();
                                                 Analytics.trackEvent("MidWayMax");
                                             }
                                             else if (count == 7)
                                                 Analytics.trackEvent("NoMidwayMax");
                                         if (count == 15)
                                         {
                                             LoadAd();
                                         }
                                         else
                                         {
                                             question.setText(answers.get(count).question);
                                             answerone.setText(answers.get(count).option1);
                                             answertwo.setText(answers.get(count).option2);
                                             answerthree.setText(answers.get(count).option3);
                                             answerfour.setText(answers.get(count).option4);
                                             progress.setText((count + 1) + "/15");
                                         }
                                     }
        });
        // The fourth option mirrors the first: -2 when isGood, +2 otherwise. Because of this
        // symmetry, answering every question at one end of the scale gives exactly 30 or -30.
        answerfour.setOnClickListener(new View.OnClickListener() {
                                           public void onClick(View v) {
                                               // Same end-of-quiz guard as in answerone.
                                               if (count > 14)
                                                   return;
                                               if (answers.get(count).isGood)
                                                   score-=2;
                                               else
                                                    score+=2;
                                               count++;
                                               if (count == 7 && interstitialAd.isReady()) {
                                                       interstitialAd.showAd();
                                                       Analytics.trackEvent("MidWayMax");
                                                   }
                                                   else if (count == 7)
                                                       Analytics.trackEvent("NoMidwayMax");
                                               if (count == 15)
                                               {
                                                    LoadAd();
                                               }
                                               else
                                                {
                                                    question.setText(answers.get(count).question);
                                                    answerone.setText(answers.get(count).option1);
                                                    answertwo.setText(answers.get(count).option2);
                                                    answerthree.setText(answers.get(count).option3);
                                                    answerfour.setText(answers.get(count).option4);
                                                    progress.setText((count + 1) + "/15");
                                                }
                                           }

            });
    }

    /**
     * An inner (non-static) class, so each instance is tied to this activity; onCreate builds them
     * all. isGood sets the scoring direction of the four options, and option1 to option4 are shown
     * in the answerone to answerfour views.
     */
    public class Questions
    {
        public String option2 = "";
        public String option1 = "";
        public String option3 = "";
        public String option4 = "";
        int optionOneScore;
        int optionTwoScore;
        int optionThreeScore;
        String question = "";
        boolean isGood;
        /**
         * Stores the texts as given and nothing else; no option score is set here.
         */
        public Questions(String question, String option1, final String option2,final String option3, final String option4, boolean isGood)
        {
            this.question = question;
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            this.option4 = option4;
            this.isGood = isGood;
        }
    }

    /**
     * GetScore turns a value into a random percentage-like number for the bucket (int)percent.
     * Math.random() is in [0,1), so case 1 gives 15 to 20, case 2 gives 20 to 35 and case 14 gives
     * 93 to 97, while case 15 always gives 100.
     */
    public int GetScore(double percent)
    {
        // The cast truncates toward zero. For example, 3.9 selects case 3 and -0.5 selects case 0,
        // which falls to default; so do values above 15.
        switch ((int)percent)
        {
            case 1 :
                return (int) (15+(Math.random()*6));
            case 2 :
                return (int) (20+(Math.random()*16));
            case 3 :
                return (int) (38+(Math.random()*5));
            case 4 :
                return (int) (51+(Math.random()*9));
            // Cases 4 and 5 share the same 51 to 59 range.
            case 5 :
                return (int) (51+(Math.random()*9));
            case 6 :
                // Here the random part is cast on its own: (int) of a value in (-2,0] is -1 or 0,
                // so the result is 66 or 67.
                return (int) (Math.random()*-2) + 67;
            case 7 :
                return (int) (70+(Math.random()*3));
            case 8 :
                return (int) (74+(Math.random()*3));
            case 9:
                return (int) (76+(Math.random()*4));
            case 10 :
                return (int) (80+(Math.random()*4));
            case 11:
                return (int) (82+(Math.random()*5));
            case 12 :
                return (int) (87+(Math.random()*3));
            case 13 :
                return (int) (89+(Math.random()*5));
            case 14 :
                return (int) (93+(Math.random()*5));
            case 15 :
                return 100;
            default:
                // Same pattern as case 6: (int)(random * -5) is between -4 and 0, so the default
                // returns 5 to 9.
                return (int) (Math.random() * -5) + 9;
        }
    }

    /**
     * Adds menu_main_questions to the options menu; returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_questions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * LoadAd runs the end-of-quiz step. When an ad is shown, it leaves the screen change to
     * onAdHidden or onAdDisplayFailed; otherwise it moves on at once.
     */
    public void LoadAd()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // This is set before the ad is shown, so the callbacks it triggers take the
        // MoveToNextScreen branch.
        finishedQuiz = true;
        // A repeat call after the end ad has been shown skips the ad and opens End directly.
        if (atEnd) {
            MoveToNextScreen();

        } else if (interstitialAd.isReady()) {
            // Marked before showAd, so atEnd is already true when the ad callbacks arrive.
            atEnd = true;
            interstitialAd.showAd();
            Analytics.trackEvent("MAX");
        } else {
            Analytics.trackEvent("NoAd");
            // Persists that the end ad was unavailable; the commit is synchronous, so it is
            // written before End starts.
            editor.putBoolean("noad",true);
            editor.commit();
            MoveToNextScreen();

        }
    }
    /**
     * Opens End with the player's name and the score. Both ad callbacks and LoadAd funnel here, so
     * this is the quiz's single exit to End.
     */
    public void MoveToNextScreen()
    {
        Intent myIntent = new Intent(MainQuestions.this, End.class);
        myIntent.putExtra("name", name);
        // The score is sent as a String extra (for example "12" or "-4"), so the receiver has to
        // read it as a string.
        myIntent.putExtra("score",score+"");
        MainQuestions.this.startActivity(myIntent);
    }
    /**
     * Back starts MainActivity instead of the default back behaviour, and super is not called.
     */
    @Override
    public void onBackPressed() {
        this.startActivity(new Intent(this,MainActivity.class));
    }
    /**
     * The banner view, created anew by loadBanner on each onCreate.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Builds the banner in code rather than in the layout, because its adaptive size depends on
     * the screen width measured at run time.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size is set before loadAd, because the request uses it to choose a banner.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the screen width from pixels to dp for the adaptive banner. Example: 1080 px at
     * density 2.75 is 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Truncating to int drops any fractional dp, so the banner never asks for more than the
        // screen width.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Bottom margin in pixels: a size-dependent gap plus the adaptive banner height
    private int getMarginBottom()
    {
        // Uses the same default display metrics as getAdSize, so the margin matches the banner
        // actually requested.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int sWidth = displayMetrics.widthPixels;
        int sHeight = displayMetrics.heightPixels;
        float density = displayMetrics.density;

        float dpHeight = sHeight / density;
        float dpWidth = sWidth / density;

        // The smaller of the two dp sides is the screen's smallest width, so the choice does not
        // change with orientation.
        float minDp = Math.min(dpHeight, dpWidth);
        int minus = 0;
        // Smallest width of 720 dp or more gets 30, 600 dp or more gets 26, and anything smaller
        // gets 15. For example, a 392 dp phone gets 15.
        if (minDp >= 720)
            minus = 30;
        else if (minDp >= 600)
            minus = 26;
        else
            minus = 15;

        // The extra gap and the banner height are both in dp and are converted to pixels together.
        // Example: if the banner were 50 dp high on a 392 dp phone at density 2.75, (15 + 50) ×
        // 2.75 = 178.75, giving 178 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                minus + getAdSize().getHeight(),
                getResources().getDisplayMetrics());
    }
}
