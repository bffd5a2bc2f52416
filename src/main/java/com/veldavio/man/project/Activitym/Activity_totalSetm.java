/*
 * Lets the user change the amount of one WorkoutStep passed in the intent, then hands it back to
 * the caller. initViews reads the step and its list position from the intent. setupContent shows
 * the step's name, amount and image, and wires three buttons: plus and minus edit only the counter
 * text, and OK parses that text into the step's amount. OK then returns the step and the unchanged
 * position and finishes. AddTrainingm and AllActivityForTrainingm read this result in
 * onActivityResult under ADS_REQUEST_CODE.
 */
package com.veldavio.man.project.Activitym;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Modelm.WorkoutStep;
import com.veldavio.man.project.Utilsm.AlarmScheduler;

public class Activity_totalSetm extends androidx.appcompat.app.AppCompatActivity  {

    Toolbar toolbar;
    TextView titleView;
    ImageView minusButton, addButton, exerciseImage;
    WorkoutStep exercise;
    /**
     * Index of the step in the caller's list, or -1 when the extra is absent, as it is when
     * AllActivityForTrainingm starts this screen; it is echoed back untouched.
     */
    int position;
    TextView totalSetText;
    Button okButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_setm);

        // initViews must run first, because setupContent reads exercise and every view field.
        initViews();
        setupContent();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as back, so leaving this way sets no result; the data then arrives as null, and
        // both callers skip null data.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Null when the extra is missing; setupContent then leaves the title, counter and image
        // unset.
        exercise = getIntent().getParcelableExtra(getString(R.string.UserExercises));
        position = getIntent().getIntExtra("position", -1);
        titleView = findViewById(R.id.activityTitle);
        totalSetText = findViewById(R.id.totalset);
        minusButton = findViewById(R.id.minusset);
        addButton = findViewById(R.id.addset);
        exerciseImage = findViewById(R.id.exerciseImage);
        okButton = findViewById(R.id.okbtn);
    }

    private void setupContent() {
        if (exercise != null) {
            titleView.setText(exercise.getName());
            // The counter shows and edits the amount, not a set count; OK writes the same
            // field back.
            totalSetText.setText(String.valueOf(exercise.getAmount()));
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            Glide.with(getApplicationContext())
                    .load(AlarmScheduler.getExerciseDrawable(exercise.getExerciseId()))
                    .apply(requestOptions)
                    .into(exerciseImage);

        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter is empty only when no step was loaded, so the buttons then do
                // nothing.
                if (!totalSetText.getText().toString().isEmpty()) {
                    int value = Integer.parseInt(totalSetText.getText().toString());
                    value++;
                    // single digit values are shown with a leading zero
                    if (value < 10 && value > 0) {
                        totalSetText.setText(String.valueOf("0" + value));
                    } else {
                        totalSetText.setText(String.valueOf(value));
                    }
                }
            }
        });

        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!totalSetText.getText().toString().isEmpty()) {
                    int value = Integer.parseInt(totalSetText.getText().toString());
                    // The floor is 1: "02" becomes "01", while "01" stays as it is.
                    if (value > 1) {
                        value--;
                        if (value < 10 && value > 0) {
                            totalSetText.setText(String.valueOf("0" + value));
                        } else {
                            totalSetText.setText(String.valueOf(value));
                        }
                    }
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parseInt accepts the padded text, so "07" is stored as 7.
                exercise.setAmount(Integer.parseInt(totalSetText.getText().toString()));
                Intent intent = new Intent();
                intent.putExtra(getString(R.string.UserExercises), exercise);
                intent.putExtra("position", position);
                // ADS_REQUEST_CODE is passed as the result code; the callers test only the request
                // code and whether data is null.
                setResult(AlarmScheduler.ADS_REQUEST_CODE, intent);
                finish();
            }
        });

    }
}
