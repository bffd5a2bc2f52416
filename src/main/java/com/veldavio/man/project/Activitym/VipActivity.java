package com.veldavio.man.project.Activitym;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gymworkpro.workout.R;

/**
 * Premium offer that every upgrade prompt opens. No purchase can be made here; the button goes
 * back.
 */
public class VipActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // The button acts exactly like the system back.
        findViewById(R.id.btnBack).setOnClickListener(view -> onBackPressed());
    }
}
