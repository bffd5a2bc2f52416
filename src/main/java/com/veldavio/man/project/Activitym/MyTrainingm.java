/*
 * Lists the saved trainings from ProgressStore through TrainingAdapter, with this activity
 * handling row taps. Both the add button and a row start AddTrainingm for a result. editedId
 * records which training was opened, so onActivityResult can delete it when all its exercises were
 * removed. Every result, whatever its code, rebuilds the adapter from the database so changes made
 * in AddTrainingm show up.
 */
package com.veldavio.man.project.Activitym;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ProgressStore;
import app.ui.list.TrainingAdapter;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Modelm.ExerciseRecord;
import com.veldavio.man.project.Utilsm.AlarmScheduler;
import com.veldavio.man.project.Utilsm.PositionListener;

import java.util.ArrayList;

/**
 * The user's saved trainings. The add button builds a new one in AddTrainingm, a row opens that
 * training there for editing, and the list is read again on every return.
 */
public class MyTrainingm extends AppCompatActivity implements PositionListener {
    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * One helper for the activity's lifetime; each call opens the database on demand.
     */
    ProgressStore dbHelper;
    /**
     * Held so a tapped position can be mapped back to its training; replaced on each reload.
     */
    ArrayList<ExerciseRecord> trainings;
    /**
     * Id of the training open for editing, 0 while a new one is being built.
     */
    int editedId;

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dbHelper = new ProgressStore(this);
        recyclerView = findViewById(R.id.trainingList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.addTraining).setOnClickListener(view -> {
            // Reset so a delete result for a new training cannot remove the training edited before
            // it.
            editedId = 0;
            startActivityForResult(new Intent(this, AddTrainingm.class), AlarmScheduler.TIPS_REQUEST_CODE);
        });
        loadTrainings();
    }

    private void loadTrainings() {
        trainings = dbHelper.getTrainings();
        recyclerView.setAdapter(new TrainingAdapter(this, trainings, this));
    }

    @Override
    public void onPositionSelected(int position) {
        ExerciseRecord training = trainings.get(position);
        // getTrainings stores the training's database id in sets, so this is that id, not a set
        // count.
        editedId = training.getSets();
        Intent intent = new Intent(this, AddTrainingm.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("typeId", editedId);
        // The saved exercises travel in the intent in their saved order, so AddTrainingm starts
        // from them.
        intent.putExtra(getString(R.string.UserExercises), dbHelper.getTrainingExercises(editedId));
        intent.putExtra(getString(R.string.TrainingName), training.getLabel());
        startActivityForResult(intent, AlarmScheduler.RESULT_CODE_101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Swiping away every exercise of an edited training removes the training itself.
        if (data != null && data.getBooleanExtra("isAllDelete", false)) {
            // Uses editedId; for a new training it is 0, and since AUTOINCREMENT ids start at 1
            // the delete matches no row.
            dbHelper.deleteTraining(editedId);
        }
        // Reloads even when data is null, as after pressing back, so the list matches the
        // database.
        loadTrainings();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trainingm);
        initViews();
    }
}
