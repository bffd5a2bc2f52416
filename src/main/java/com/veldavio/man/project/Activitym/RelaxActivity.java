/*
 * Shows a rest countdown between exercises, with a banner ad. onCreate starts the ad load, then
 * reads the day, workout type, exercise position and exercise count from the launching intent. It
 * then starts a RelaxTimer, an inner CountDownTimer that updates the arc progress bar and speaks a
 * countdown through BaseAppm. When the timer ends, it opens SingleExerciseInfom for the same
 * position, day and type, or shows a day-complete toast once the position has reached the count.
 * In both cases the activity then closes.
 */
package com.veldavio.man.project.Activitym;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Utilsm.AlarmScheduler;
import com.veldavio.man.project.Utilsm.ArcProgressm;
import com.veldavio.man.project.Utilsm.BaseAppm;

public class RelaxActivity extends AppCompatActivity {

    /**
     * Missing extras default to 0. With both position and count at 0, the rest ends in the
     * day-complete toast.
     */
    private int exerciseIndex, dayIndex, workoutIndex, exerciseTotal;
    private long remainingMillis = 0;
    private ArcProgressm progressBar;
    private RelaxTimer relaxTimer;

    private void readIntentAndStart() {
        dayIndex = getIntent().getIntExtra(AlarmScheduler.KEY_DAY, 0);
        workoutIndex = getIntent().getIntExtra(AlarmScheduler.KEY_EXERCISE_TYPE, 0);
        exerciseIndex = getIntent().getIntExtra(AlarmScheduler.KEY_POSITION, 0);
        exerciseTotal = getIntent().getIntExtra(AlarmScheduler.KEY_SIZE, 0);
        progressBar = findViewById(R.id.subProgressRelax);
        // Progress is set as whole seconds left, measured against a maximum of 10.
        progressBar.setMax(10);
        relaxTimer = new RelaxTimer(
                AlarmScheduler.TIMEOUT_MEDIUM,
                AlarmScheduler.DELAY_MS
        );
        relaxTimer.start();
    }

    private void loadAd() {
        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is hidden if loading fails and shown once an ad loads.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Code to be executed when an ad request fails.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relax);

        loadAd();
        readIntentAndStart();
    }

    @Override
    protected void onDestroy() {
        // A rest left before its end must not open the next exercise later.
        relaxTimer.cancel();
        super.onDestroy();
    }

    /**
     * An inner class, so it reads the activity's fields and can start and finish the activity.
     */
    public class RelaxTimer extends CountDownTimer {

        public RelaxTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onFinish() {
            // The position is passed on unchanged. For example, position 3 of 5 opens the exercise
            // screen at 3, while position 5 of 5 shows the toast.
            if (exerciseIndex < exerciseTotal) {
                Intent intent = new Intent(getApplicationContext(), SingleExerciseInfom.class);
                intent.putExtra(AlarmScheduler.KEY_POSITION, exerciseIndex);
                intent.putExtra(AlarmScheduler.KEY_DAY, dayIndex);
                intent.putExtra(AlarmScheduler.KEY_EXERCISE_TYPE, workoutIndex);
                // CLEAR_TOP reuses an exercise screen already in the task and drops the activities
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.complete_day),Toast.LENGTH_SHORT).show();
            }
            // The rest screen closes in both branches.
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            remainingMillis = millisUntilFinished;
            // Integer division floors the value; for example, 7400 ms gives a progress of 7.
            long curTime = millisUntilFinished / 1000;
            progressBar.setProgress((int) curTime);
            // BaseAppm.speak receives "three", "two", "one" and "lets start" only on the ticks whose
            // floored second is 3, 2, 1 and 0.
            if (curTime == 3) {
                BaseAppm.speak("three");
            }
            if (curTime == 2) {
                BaseAppm.speak("two");
            }
            if (curTime == 1) {
                BaseAppm.speak("one");
            }
            if (curTime == 0) {
                BaseAppm.speak("lets start");
            }
        }
    }
}
