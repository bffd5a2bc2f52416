/*
 * Builds a new training or edits an existing one from a list of WorkoutSteps. The list is shown by
 * ExerciseListAdapter, with swipe handling through SwipeCallback. The menu's add item opens
 * AllActivityForTrainingm, and the step picked there comes back under THUMB_REQUEST_CODE and is
 * appended. Tapping a row opens Activity_totalSetm, whose edited step comes back under
 * ADS_REQUEST_CODE and replaces the row at its position. The floating button asks for a name:
 * saveNewTraining inserts a new training, while updateTraining rewrites the one identified by
 * typeId. Each then returns an ExerciseRecord summary and finishes.
 */
package com.veldavio.man.project.Activitym;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.data.ProgressStore;
import app.ui.list.ExerciseListAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Modelm.ExerciseRecord;
import com.veldavio.man.project.Modelm.WorkoutStep;
import com.veldavio.man.project.Utilsm.AlarmScheduler;
import com.veldavio.man.project.Utilsm.SwipeCallback;
import com.veldavio.man.project.Utilsm.ValueListener;

import java.util.ArrayList;

public class AddTrainingm extends androidx.appcompat.app.AppCompatActivity implements ValueListener {


    Toolbar toolbar;
    TextView toolbarText;
    ArrayList<WorkoutStep> exercises;
    ExerciseListAdapter adapter;
    /**
     * Chosen by the caller; it picks update over insert when the name is submitted, and sets the
     * toolbar text.
     */
    boolean isEdit;
    RecyclerView recyclerView;
    FloatingActionButton addButton;
    /**
     * Id of the training being edited; it is 0 when the extra is absent.
     */
    int typeId;
    /**
     * Prefills the name dialog when the caller passed a name.
     */
    String trainingName;
    RelativeLayout emptyLayout;
    ProgressStore dbHelper;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_trainingm);

        initViews();
        setupView();
    }

    private void setupView() {
        setupRecyclerView();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExerciseDialog();
            }
        });
    }

    @SuppressLint("ResourceType")
    private void showAddExerciseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddTrainingm.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_addexrcisetitlem, null);
        builder.setView(view);
        EditText exerciseNameInput = view.findViewById(R.id.exercisename);

        if (trainingName != null) {
            exerciseNameInput.setText(trainingName);
        }
        Button submitButton = view.findViewById(R.id.submit);
        Button cancelButton = view.findViewById(R.id.cancel);


        final AlertDialog dialog = builder.create();
        // A transparent window lets only the inflated layout's own drawing show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only name keeps the dialog open; a valid name is saved
                // untrimmed.
                if (!exerciseNameInput.getText().toString().trim().isEmpty()) {
                    if (!isEdit) {
                        saveNewTraining(exerciseNameInput.getText().toString());
                    } else {
                        // In edit mode without a typeId, the dialog closes and nothing is saved.
                        if(typeId != 0) {
                            updateTraining(exerciseNameInput.getText().toString());
                        }
                    }
                    dialog.dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    private void updateEmptyView() {
        if (exercises != null && exercises.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView() {
        adapter = new ExerciseListAdapter(AddTrainingm.this, exercises, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The helper is given to the adapter, and it is attached to the list only after the
        // adapter is set.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeCallback(adapter));
        adapter.setItemTouchHelper(itemTouchHelper);
        recyclerView.setAdapter(adapter);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        updateEmptyView();
    }


    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dbHelper = new ProgressStore(this);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        typeId = getIntent().getIntExtra("typeId", 0);


        addButton = findViewById(R.id.addActivity);
        recyclerView = findViewById(R.id.activityDetails);
        toolbarText = findViewById(R.id.toolbarText);
        emptyLayout = findViewById(R.id.nolistlayout);
        // Falls back to an empty list so that later add, set and size calls need no null checks.
        exercises = getIntent().getParcelableArrayListExtra(getString(R.string.UserExercises));

        if (exercises == null) {
            exercises = new ArrayList<>();
        }

        if (isEdit) {
            toolbarText.setText("Edit exercises");
            // In add mode this button is shown only after the first exercise arrives, in
            // onActivityResult.
            addButton.show();
        } else {
            toolbarText.setText("Add exercises");
        }

        trainingName = getIntent().getStringExtra(getString(R.string.TrainingName));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.addmenu, menu);
        return true;
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {
            Intent intent = new Intent(AddTrainingm.this, AllActivityForTrainingm.class);
            // CLEAR_TOP removes any activities above an existing AllActivityForTrainingm instead
            // of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, AlarmScheduler.THUMB_REQUEST_CODE);
        }
        return super.onOptionsItemSelected(item);
    }


    public void saveNewTraining(String name) {

        // The new training's id is returned; 0 is treated as failure, so nothing else is saved and
        // the screen stays open.
        long typeId = dbHelper.insertTraining(name);
        if (typeId != 0) {
            for (int i = 0; i < exercises.size(); i++) {
                // Each row stores its list index as its order, so three steps get orders 0, 1 and
                // 2; the first argument is always 1.
                dbHelper.insertTrainingExercise(1, exercises.get(i).getExerciseId(), ((int) typeId), exercises.get(i).getAmount(), i, AlarmScheduler.DEFAULT_COUNTER);
            }
            ExerciseRecord trainingData = new ExerciseRecord();
            // ExerciseRecord is reused as a summary: sets carries the training id and reps carries
            // the step count. For example, training 7 with 3 steps gives sets 7 and reps 3.
            trainingData.setSets(((int) typeId));
            trainingData.setLabel(name);
            trainingData.setReps(exercises.size());
            Intent intent = new Intent();
            intent.putExtra(getString(R.string.TrainingData), trainingData);
            // The caller tells a new training from an edited one by this code, TIPS_REQUEST_CODE,
            // versus RESULT_CODE_101.
            setResult(AlarmScheduler.TIPS_REQUEST_CODE, intent);
            finish();
        }
    }

    public void updateTraining(String name) {
        dbHelper.updateTrainingName(name, typeId);
        // All rows are cleared and then reinserted in current list order, so removed or reordered
        // steps are reflected; the delete must come before the inserts, or it would erase them.
        dbHelper.deleteTrainingExercises(typeId);
        for (int i = 0; i < exercises.size(); i++) {
            dbHelper.insertTrainingExercise(1, exercises.get(i).getExerciseId(), typeId, exercises.get(i).getAmount(), i, AlarmScheduler.DEFAULT_COUNTER);
        }
        ExerciseRecord trainingData = new ExerciseRecord();
        trainingData.setSets(typeId);
        trainingData.setLabel(name);
        trainingData.setReps(exercises.size());
        Intent intent = new Intent();
        // false marks an edit, in contrast with onToggled, which sends true and no TrainingData.
        intent.putExtra("isAllDelete", false);
        intent.putExtra(getString(R.string.TrainingData), trainingData);
        setResult(AlarmScheduler.RESULT_CODE_101, intent);
        finish();
    }

    @Override
    public void onValueChanged(int value) {
        // value is the tapped row's index; it is sent as "position" so the edited step can be put
        // back in the same slot.
        WorkoutStep exercise = exercises.get(value);
        Intent intent = new Intent(AddTrainingm.this, Activity_totalSetm.class);
        intent.putExtra(getString(R.string.UserExercises), exercise);
        intent.putExtra("position", value);
        startActivityForResult(intent, AlarmScheduler.ADS_REQUEST_CODE);
    }

    @Override
    public void onToggled(boolean isOn) {
        // Only a true value acts: it deletes every stored exercise of typeId and closes the
        // screen; false is ignored.
        if (isOn) {
            dbHelper.deleteTrainingExercises(typeId);
            Intent intent = new Intent();
            intent.putExtra("isAllDelete", true);
            setResult(AlarmScheduler.RESULT_CODE_101, intent);
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked step, already given an amount in Activity_totalSetm, is appended to the end
        // of the list.
        if (requestCode == AlarmScheduler.THUMB_REQUEST_CODE && data != null) {
            WorkoutStep exercise = data.getParcelableExtra(getString(R.string.UserExercises));
            addButton.show();
            exercises.add(exercise);
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
        if (requestCode == AlarmScheduler.ADS_REQUEST_CODE && data != null) {
            WorkoutStep exercise = data.getParcelableExtra(getString(R.string.UserExercises));
            // This echoes the index sent by onValueChanged, so set replaces the tapped row.
            int position = data.getIntExtra("position", -1);
            exercises.set(position, exercise);
            adapter.notifyDataSetChanged();
        }

    }
}
