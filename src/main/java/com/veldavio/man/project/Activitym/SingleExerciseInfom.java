/*
 * Shows one exercise's name, description and image, picked by its 1-based id from the
 * title_movements and content_movements arrays. When the intent carries a WorkoutStep under
 * exerciseInfoModel, only that exercise is shown and the next button is hidden. Otherwise day,
 * mode and position select a step of the day plan from DayProgress, its amount is shown in seconds
 * or times, and the button opens RelaxActivity at the following position along with the plan's
 * size.
 */
package com.veldavio.man.project.Activitym;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data.DayProgress;

import com.bumptech.glide.Glide;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Modelm.ExerciseSet;
import com.veldavio.man.project.Modelm.WorkoutStep;
import com.veldavio.man.project.Utilsm.AlarmScheduler;

/**
 * One exercise's detail. Given an exercise (from the information list) it shows that exercise;
 * given a day, mode and position it shows that step of the day with its amount, and its button
 * rests before the next step.
 */
public class SingleExerciseInfom extends AppCompatActivity {
    Toolbar toolbar;
    Button nextButton;
    int day, workoutId, position;
    ExerciseSet plan;

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        nextButton = findViewById(R.id.nextExercise);
        // Its presence picks the mode; without it the day extras are used as given, with 0 for any
        // that are missing.
        WorkoutStep exercise = getIntent().getParcelableExtra(getString(R.string.exerciseInfoModel));
        if (exercise != null) {
            showExercise(exercise.getExerciseId());
            nextButton.setVisibility(View.GONE);
            // Returns early, so the day fields stay unset and the hidden button gets no listener.
            return;
        }
        day = getIntent().getIntExtra(AlarmScheduler.KEY_DAY, 0);
        workoutId = getIntent().getIntExtra(AlarmScheduler.KEY_EXERCISE_TYPE, 0);
        position = getIntent().getIntExtra(AlarmScheduler.KEY_POSITION, 0);
        plan = DayProgress.instance.getDayInfo(day, workoutId);
        // position must be below the plan length; for a 5-exercise day, position 4 reads the last
        // id.
        int exerciseId = plan.getIds()[position];
        showExercise(exerciseId);
        // Timed exercises show their amount in seconds and others as repetitions, for example 30
        // seconds or 12 times.
        String unit = AlarmScheduler.isTimedExercise(exerciseId) ? " seconds" : " times";
        ((TextView) findViewById(R.id.totalset)).setText(plan.getAmounts()[position] + unit);
        nextButton.setOnClickListener(view -> rest());
    }

    private void showExercise(int exerciseId) {
        // Ids start at 1, so id 1 reads index 0 of each array.
        String name = getResources().getStringArray(R.array.title_movements)[exerciseId - 1];
        ((TextView) findViewById(R.id.toolbarText)).setText(name);
        ((TextView) findViewById(R.id.exerciseName)).setText(name);
        ((TextView) findViewById(R.id.information_exercise)).setText(getResources().getStringArray(R.array.content_movements)[exerciseId - 1]);
        Glide.with(this).load(AlarmScheduler.getExerciseDrawable(exerciseId)).into((ImageView) findViewById(R.id.exerciseImage));
    }

    private void rest() {
        Intent intent = new Intent(this, RelaxActivity.class);
        intent.putExtra(AlarmScheduler.KEY_DAY, day);
        intent.putExtra(AlarmScheduler.KEY_EXERCISE_TYPE, workoutId);
        // Sends the next position, so after the last step of a 5-step day (position 4)
        // RelaxActivity receives position 5 along with size 5.
        intent.putExtra(AlarmScheduler.KEY_POSITION, position + 1);
        intent.putExtra(AlarmScheduler.KEY_SIZE, plan.getIds().length);
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_exercise_infom);
        initViews();
    }
}
