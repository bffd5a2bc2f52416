/*
 * Lists every exercise from ProgressStore in a vertical RecyclerView. ActivityListAdapter reports
 * taps through the PositionListener callback. The callback opens SingleExerciseInfom with the
 * tapped WorkoutStep passed as an intent extra. Back and up just close this activity.
 */
package com.veldavio.man.project.Activitym;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.ActivityListAdapter;
import app.data.ProgressStore;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Utilsm.PositionListener;
import com.veldavio.man.project.Modelm.WorkoutStep;

import java.util.ArrayList;

public class InformationOfExercisem extends AppCompatActivity implements PositionListener {
    ProgressStore dataSource;
    ArrayList<WorkoutStep> exercises;
    RecyclerView recyclerView;
    ActivityListAdapter adapter;
    Toolbar toolbar;

    /**
     * The list fetched here replaces the empty one made in initViews. It is the same list the
     * adapter receives, so adapter positions index exercises directly.
     */
    private void setupRecyclerView() {
        exercises = dataSource.getAllExercises();
        adapter = new ActivityListAdapter(this, exercises, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    private void initViews() {
        // dataSource must exist before setupRecyclerView runs at the end of this method, because
        // that method reads all exercises from it.
        dataSource = new ProgressStore(this);
        exercises = new ArrayList<>();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.activityInformation);
        setupRecyclerView();
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPositionSelected(int selectedPosition) {
        // selectedPosition indexes the same list shown by the adapter. With CLEAR_TOP, if
        // SingleExerciseInfom is already in the task, the activities above it are cleared instead
        // of a second copy being stacked.
        Intent intent = new Intent(InformationOfExercisem.this, SingleExerciseInfom.class);
        // The WorkoutStep itself travels as an extra under the exerciseInfoModel key.
        intent.putExtra(getString(R.string.exerciseInfoModel), exercises.get(selectedPosition));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_of_exercisem);
        initViews();
    }
}
