/*
 * Shows one day of a plan: the day number and workout mode arrive as intent extras, DayProgress
 * supplies that day's ExerciseSet, and DayWiseActivityAdapter lists it with this activity as the
 * row listener. Tapping a row opens SingleExerciseInfom at that position. The start button
 * launches the countdown, or the finish screen for a day with no exercise ids, for a result. When
 * that result reports every exercise finished, the activity hands isActivityFinish back to its own
 * caller and closes.
 */
package com.veldavio.man.project.Activitym;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DayProgress;
import app.ui.list.DayWiseActivityAdapter;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Modelm.ExerciseSet;
import com.veldavio.man.project.Utilsm.AlarmScheduler;
import com.veldavio.man.project.Utilsm.PositionListener;

/**
 * One day of a plan: its exercises, and the start button that runs the workout. A rest day has no
 * exercises, so its start goes straight to the finish screen.
 */
public class Day_wise_ActivityInformationm extends AppCompatActivity implements PositionListener {
    Toolbar toolbar;
    RecyclerView recyclerView;
    Button startButton;
    ExerciseSet plan;
    int day;
    int workoutId;

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Missing extras default to 0 for both day and mode.
        day = getIntent().getIntExtra(getString(R.string.Day), 0);
        workoutId = getIntent().getIntExtra(getString(R.string.typeId), 0);
        plan = DayProgress.instance.getDayInfo(day, workoutId);
        ((TextView) findViewById(R.id.toolbarText)).setText(getString(R.string.day) + " " + day);
        recyclerView = findViewById(R.id.dayActivityList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed twice: as the context and as the PositionListener that receives
        // row taps.
        recyclerView.setAdapter(new DayWiseActivityAdapter(this, plan, this));
        startButton = findViewById(R.id.startDay);
        startButton.setOnClickListener(view -> startDay());
    }

    private void startDay() {
        // An empty ids array marks a rest day: 0 ids goes to Finish_Exercisem, while 5 ids goes to
        // the countdown.
        Class<?> next = plan.getIds().length == 0 ? Finish_Exercisem.class : Day_wise_ExerciseCountDownm.class;
        Intent intent = new Intent(this, next);
        intent.putExtra(AlarmScheduler.KEY_DAY, day);
        intent.putExtra(AlarmScheduler.KEY_EXERCISE_TYPE, workoutId);
        // Start time in milliseconds, carried to the next screen with the day and mode.
        intent.putExtra(getString(R.string.startExerciseTime), System.currentTimeMillis());
        // Started for a result so onActivityResult can learn whether the workout was completed.
        startActivityForResult(intent, AlarmScheduler.WORKOUT_REQUEST_CODE);
    }

    @Override
    public void onPositionSelected(int position) {
        Intent intent = new Intent(this, SingleExerciseInfom.class);
        intent.putExtra(AlarmScheduler.KEY_DAY, day);
        intent.putExtra(AlarmScheduler.KEY_EXERCISE_TYPE, workoutId);
        // Position is the adapter index, which SingleExerciseInfom uses to pick the id and amount
        // from the same day's plan.
        intent.putExtra(AlarmScheduler.KEY_POSITION, position);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished workout is handed on to the plan page, which reloads the main screen.
        if (data != null && data.getBooleanExtra(getString(R.string.isAllExersiceFinish), false)) {
            // A null intent, as after pressing back, or a false flag leaves this screen open with
            // no result set.
            Intent result = new Intent();
            result.putExtra("isActivityFinish", true);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_wise_activity_informationm);
        initViews();
    }
}
