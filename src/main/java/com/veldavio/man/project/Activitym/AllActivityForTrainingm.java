/*
 * Lists every exercise held in ProgressStore so that one can be added to a training. Tapping a row
 * opens Activity_totalSetm to set that exercise's amount. When that screen returns data, the
 * updated step is passed straight back under THUMB_REQUEST_CODE and this screen finishes, which is
 * the result AddTrainingm appends. Backing out of Activity_totalSetm returns no data, so the list
 * stays open for another pick.
 */
package com.veldavio.man.project.Activitym;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ProgressStore;
import app.ui.list.TrainingListAdapter;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Modelm.WorkoutStep;
import com.veldavio.man.project.Utilsm.AlarmScheduler;
import com.veldavio.man.project.Utilsm.PositionListener;

import java.util.ArrayList;

public class AllActivityForTrainingm extends androidx.appcompat.app.AppCompatActivity implements PositionListener {


    RecyclerView recyclerView;
    ProgressStore dbHelper;
    Toolbar toolbar;
    TrainingListAdapter adapter;
    ArrayList<WorkoutStep> exercises;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_for_trainingm);

        initViews();
        initData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private void initData() {
        loadAllExercises();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.allActivity);
        // This empty list is replaced by loadAllExercises.
        exercises = new ArrayList<>();
        dbHelper = new ProgressStore(this);
    }


    public void loadAllExercises() {
        // The adapter is built on this same list, so the positions reported to onPositionSelected
        // index into exercises.
        exercises = dbHelper.getAllExercises();
        adapter = new TrainingListAdapter(AllActivityForTrainingm.this, exercises, AllActivityForTrainingm.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onPositionSelected(int value) {
        WorkoutStep exercise = exercises.get(value);
        Intent intent = new Intent(AllActivityForTrainingm.this, Activity_totalSetm.class);
        intent.putExtra(getString(R.string.UserExercises), exercise);
        // No position is sent; Activity_totalSetm echoes -1, which this screen does not read.
        startActivityForResult(intent, AlarmScheduler.ADS_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AlarmScheduler.ADS_REQUEST_CODE && data != null) {
            WorkoutStep exercise = data.getParcelableExtra(getString(R.string.UserExercises));

            Intent intent = new Intent();
            intent.putExtra(getString(R.string.UserExercises), exercise);
            // THUMB_REQUEST_CODE is also used as the result code; AddTrainingm matches on the
            // request code and checks only that data is not null.
            setResult(AlarmScheduler.THUMB_REQUEST_CODE, intent);
            finish();
        }
    }
}
