/*
 * Runs one day's workout as a sequence of movements: the plan comes from DayProgress using the day
 * and workout-type extras, and each movement is preceded by a spoken countdown on an intro panel
 * before its instructions appear on a progress panel. ExerciseTimer drives each countdown, and its
 * onFinish calls showNextMovement to switch panels. The rest button calls onNextClicked, which
 * adds time and count to PrefsStore, advances currentIndex, and either starts the next rest
 * countdown or opens the finish screen. currentIndex, timer, remainingMillis and running are
 * shared by all these paths. onCreate must run initViews before setupListeners, because the latter
 * reads the plan and views.
 */
package com.veldavio.man.project.Activitym;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data.DayProgress;
import app.data.PrefsStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Modelm.ExerciseSet;
import com.veldavio.man.project.Utilsm.AlarmScheduler;
import com.veldavio.man.project.Utilsm.ArcProgressm;
import com.veldavio.man.project.Utilsm.BaseAppm;
import com.veldavio.man.project.Utilsm.Refreshable;

import java.util.Calendar;

public class Day_wise_ExerciseCountDownm extends AppCompatActivity implements Refreshable{

    /**
     * The countdown currently in use; pause, movement start, completion and onDestroy cancel it
     * through this reference, so each new ExerciseTimer must be stored here.
     */
    CountDownTimer timer;
    Toolbar toolbar;
    /**
     * Workout start timestamp taken from the launching intent (0 when absent) and passed unchanged
     * to the finish screen.
     */
    long startTime;
    TextView headingText,subExerciseNameText,exerciseNameView,totalSetText,informationText,toolbarText,nextText;
    ArcProgressm arcProgress;
    ImageView exerciseImage,subImage;
    Button pausePlayButton,startButton;
    RelativeLayout progressLayout;
    LinearLayout introLayout;
    FloatingActionButton restButton;
    private ExerciseSet plan;
    private PrefsStore statsStore;
    private AlertDialog dialog;
    private boolean relaxConfirmed;
    /**
     * running is true while a countdown ticks, and the pause/play button branches on it.
     * currentIndex indexes both plan.getIds() and plan.getAmounts() and ranges from 0 up to their
     * length, where the length means every movement is done.
     */
    boolean movementStarted = false;
    public boolean running = true;
    int currentIndex = 0;
    /**
     * Last millisUntilFinished seen by onTick, so resumeTimer restarts from the paused point to
     * within one tick.
     */
    long remainingMillis = 0;
    private boolean restFlag;
    /**
     * Wall-clock milliseconds when the current movement panel appeared; onNextClicked briefly
     * reuses it for the stored total, then resets it to 0.
     */
    private long movementStartTime = 0;
    private int day;
    private int workoutId;

    /**
     * Stop-dialog YES handler: cancels the countdown, returns isAllExersiceFinish=false under
     * REMINDER_REQUEST_CODE and registers this screen with MainActivitym.setCallback, whose
     * refresh() here finishes the activity.
     */
    private void exitWorkout(DialogInterface dialogInterface, int i) {
        if (timer != null) {
            timer.cancel();
        }
            Intent intent = getIntent();
            intent.putExtra(getString(R.string.isAllExersiceFinish), false);
            setResult(AlarmScheduler.REMINDER_REQUEST_CODE, intent);
            MainActivitym.setCallback(this);
    }

    private void onRelaxConfirmed(DialogInterface dialogInterface, int i) {
        relaxConfirmed = true;
        onRelaxCancelled();
    }

    /**
     * The banner follows the load outcome: it is hidden when loading fails and shown once an ad
     * loads.
     */
    private void loadAd() {
        final AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * The two panels are mutually exclusive: the progress panel shows a running movement, the
     * intro panel a countdown.
     */
    private void showProgressPanel() {
        progressLayout.setVisibility(View.VISIBLE);
        introLayout.setVisibility(View.GONE);
    }

    private void showIntroPanel() {
        progressLayout.setVisibility(View.GONE);
        introLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The arc scale is 15 units, and onTick feeds it whole remaining seconds. showPreparation
     * starts the first countdown as soon as the screen is created.
     */
    private void setupListeners() {
        arcProgress.setMax(15);
        showPreparation();
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNextMovement();
            }
        });
        restButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextClicked();
            }
        });
        pausePlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (running) {
                    pauseTimer();
                } else {
                    resumeTimer();
                }
            }
        });
    }

    private void onRelaxCancelled() {
    }

    /**
     * Intro for the movement at currentIndex (0 on create), so the plan needs at least one id. Ids
     * are 1-based into title_movements, so id 3 reads entry 2.
     */
    private void showPreparation() {
        int exersiceId = plan.getIds()[currentIndex];
        String exersiceName = getResources().getStringArray(R.array.title_movements)[exersiceId-1];
        // Counts down TIMEOUT_SHORT in DELAY_MS steps, and its finish opens the first movement
        // through showNextMovement.
        timer = new ExerciseTimer(AlarmScheduler.TIMEOUT_SHORT, AlarmScheduler.DELAY_MS).start();

        headingText.setText("Preparation");
        subExerciseNameText.setText(exersiceName);
        toolbarText.setText(exersiceName);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(getApplicationContext())
                .load(AlarmScheduler.getExerciseDrawable(exersiceId))
                .apply(options)
                .into(subImage);
    }

    /**
     * Day and workout type default to 0 when the extras are missing; the plan is looked up with
     * both values.
     */
    private void initViews() {
        restFlag=false;
        day=getIntent().getIntExtra(AlarmScheduler.KEY_DAY,0);
        workoutId=getIntent().getIntExtra(AlarmScheduler.KEY_EXERCISE_TYPE,0);
        plan = DayProgress.instance.getDayInfo(day, workoutId);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        startTime = getIntent().getLongExtra(getString(R.string.startExerciseTime), 0l);
        arcProgress = (ArcProgressm) findViewById(R.id.subProgress);
        exerciseImage = (ImageView) findViewById(R.id.exersiceImage);
        introLayout = (LinearLayout) findViewById(R.id.introlayout);
        progressLayout = (RelativeLayout) findViewById(R.id.progresslayout);
        headingText = (TextView) findViewById(R.id.headingofSubActivity);
        nextText = (TextView) findViewById(R.id.subnextText);
        subExerciseNameText = (TextView) findViewById(R.id.subExersiceName);
        toolbarText = (TextView) findViewById(R.id.toolbarText);
        exerciseNameView = (TextView) findViewById(R.id.exerciseName);
        subImage = (ImageView) findViewById(R.id.subimage);
        totalSetText = (TextView) findViewById(R.id.totalset);
        informationText = (TextView) findViewById(R.id.information_exercise);
        startButton = (Button) findViewById(R.id.startExercise);
        pausePlayButton = (Button) findViewById(R.id.paushplay);
        restButton = (FloatingActionButton) findViewById(R.id.startRest);
        statsStore = new PrefsStore(this);
        // Not cancellable, so only its two buttons can close it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage(getResources().getString(R.string.content_relax));
        dialogBuilder.setPositiveButton(android.R.string.yes, (dialogInterface, i) -> onRelaxConfirmed(dialogInterface, i));
        dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                relaxConfirmed = false;
                onRelaxCancelled();
            }
        });
        dialog = dialogBuilder.create();
    }

    /**
     * Routes the toolbar up arrow through onBackPressed so leaving always asks for confirmation
     * first.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * YES ends the workout through exitWorkout, and NO just closes the dialog.
     */
    public void confirmStop()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("Are you sure want to stop workout?");
        dialogBuilder.setPositiveButton("YES", (dialogInterface, i) -> exitWorkout(dialogInterface, i));
        dialogBuilder.setNegativeButton("NO", (dialogInterface, i) -> { });
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // AlertDialog creates its buttons only when shown, so the colours are applied after
        // show().
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }
    /**
     * Called both by the start button and by a countdown's onFinish. It cancels any countdown and
     * stamps the movement start time. The panel changes only while currentIndex is inside the
     * plan, so the toolbar shows e.g. "2/5" for index 1 of 5 movements.
     */
    public void showNextMovement()
    {
        movementStartTime = Calendar.getInstance().getTimeInMillis();
        if (timer != null) {
            timer.cancel();
        }
        if (currentIndex < plan.getIds().length) {
            movementStarted = true;
            toolbarText.setText(String.valueOf(currentIndex + 1) + "/" + plan.getIds().length);
            showProgressPanel();
            int exerciseId = plan.getIds()[currentIndex];
            String exerciseName = getResources().getStringArray(R.array.title_movements)[exerciseId - 1];
            String info =  getResources().getStringArray(R.array.content_movements)[exerciseId - 1];
            exerciseNameView.setText(exerciseName);
            informationText.setText(info);
            // The unit depends on the movement type: an amount of 30 reads "30 seconds" for a
            // timed movement and "30 times" otherwise.
            if(AlarmScheduler.isTimedExercise(exerciseId)){
                totalSetText.setText(String.valueOf(plan.getAmounts()[currentIndex]) + " seconds");
            } else {
                totalSetText.setText(String.valueOf(plan.getAmounts()[currentIndex]) + " times");
            }

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            Glide.with(getApplicationContext())
                    .load(AlarmScheduler.getExerciseDrawable(exerciseId))
                    .apply(options)
                    .into(exerciseImage);
        }
    }
    /**
     * Cancelling keeps remainingMillis, and the button switches to the play icon.
     */
    public void pauseTimer()
    {
        if (timer != null) {
            timer.cancel();
        }
        pausePlayButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.play_btn));
        running = false;
    }
    /**
     * A fresh timer is built from the saved remainder: pausing at 7400 ms left gives a new 7.4 s
     * countdown with the same tick interval.
     */
    public void resumeTimer()
    {
        timer = new ExerciseTimer(remainingMillis, AlarmScheduler.DELAY_MS).start();
        pausePlayButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause_btn));
        running = true;
    }

    /**
     * Completes the current movement. It either diverts to the VIP screen, starts a rest countdown
     * before the next movement, or opens the finish screen after the last one.
     */
    public void onNextClicked()
    {
        restFlag = true;

        boolean isFreeTier = currentIndex >= 4;
        // With 5 movements, index 4 is the last one, so the VIP check below is skipped there even
        // though index 4 counts as free tier.
        boolean isLastExercise = (currentIndex + 1) >= plan.getIds().length;

        // Past the fifth exercise, users without a subscription are sent to the VIP screen
        if (isFreeTier && !BillingHelper.isSubscriptionActive(this) && !isLastExercise) {
            // Opens the VIP screen without advancing the index or touching the countdown.
            Intent intent = new Intent(this, VipActivity.class);
            startActivity(intent);
        } else {
            // Add the seconds spent on this movement to the stored totals
            long elapsedSeconds = (Calendar.getInstance().getTimeInMillis() - movementStartTime) / 1000;
            // Example: a movement shown at 100000 ms and finished at 145500 ms adds 45 s to the
            // stored "Time" total. "Exercise" goes up by one per completed movement.
            movementStartTime = statsStore.getLong("Time") + elapsedSeconds;
            statsStore.putLong("Time", movementStartTime);
            statsStore.putInt("Exercise", (statsStore.getInt("Exercise") + 1));
            movementStartTime = 0;

            // The guard keeps currentIndex from passing the plan length.
            if (currentIndex < plan.getIds().length) {
                movementStarted = false;
                currentIndex++;
            }

            // More movements remain, so the intro panel is reused as a rest screen with a new
            // TIMEOUT_SHORT countdown that leads into showNextMovement.
            if (currentIndex < plan.getIds().length) {
                showIntroPanel();
                int exerciseId = plan.getIds()[currentIndex];
                String exerciseName = getResources().getStringArray(R.array.title_movements)[exerciseId - 1];
                String info = getResources().getStringArray(R.array.content_movements)[exerciseId - 1];
                timer = new ExerciseTimer(AlarmScheduler.TIMEOUT_SHORT, AlarmScheduler.DELAY_MS).start();
                subExerciseNameText.setText(exerciseName);
                toolbarText.setText(exerciseName);
                headingText.setText("Rest");

                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(getApplicationContext())
                        .load(AlarmScheduler.getExerciseDrawable(exerciseId))
                        .apply(options)
                        .into(subImage);

                // The new timer is ticking, so the running flag and pause icon are reset to match,
                // even if the previous movement was paused.
                running = true;
                pausePlayButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause_btn));
            } else {
                // All movements are done: the countdown is stopped and the finish screen receives
                // the start time, type and day, with its result expected under
                // SPLASH_REQUEST_CODE.
                if (timer != null) {
                    timer.cancel();
                }
                Intent intent = new Intent(this, Finish_Exercisem.class);
                intent.putExtra(getString(R.string.startExerciseTime), startTime);
                intent.putExtra(AlarmScheduler.KEY_EXERCISE_TYPE,workoutId);
                intent.putExtra(AlarmScheduler.KEY_DAY,day);
                startActivityForResult(intent, AlarmScheduler.SPLASH_REQUEST_CODE);
            }
        }
    }
    @Override
    public void refresh()
    {
        // Called back through the MainActivitym registration made when stopping, it closes this
        // screen.
        finish();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data);
        // Any return from the finish screen, whatever its resultCode, reports
        // isAllExersiceFinish=true to the caller and closes this screen.
        if(requestCode==AlarmScheduler.SPLASH_REQUEST_CODE)
        {

            Intent intent = getIntent();
            intent.putExtra(getString(R.string.isAllExersiceFinish), true);
            setResult(AlarmScheduler.REMINDER_REQUEST_CODE, intent);
            finish();
        }

    }
    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always asks through the stop dialog.
        confirmStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadAd and initViews look up views by id.
        setContentView(R.layout.activity_day_wise__exercise_countdownm);
        loadAd();
        initViews();
        setupListeners();

    }

    @Override
    protected void onDestroy() {
        // A countdown still running must not reach showNextMovement on a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
    /**
     * An inner class, so each tick writes the activity's remainingMillis and arc progress
     * directly.
     */
    public class ExerciseTimer extends CountDownTimer {
        public ExerciseTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            showNextMovement();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are floored, so 3400 ms left shows 3 on the arc and speaks "three". The
            // spoken cues cover only the last three seconds and the final "lets start".
            remainingMillis = millisUntilFinished;
            long seconds = millisUntilFinished / 1000;
            arcProgress.setProgress((int) seconds);
            if(seconds == 3){
                BaseAppm.speak("three");
            }
            if(seconds == 2){
                BaseAppm.speak("two");
            }
            if(seconds == 1){
                BaseAppm.speak("one");
            }
            if(seconds == 0){
                BaseAppm.speak("lets start");
            }


        }
    }
}
