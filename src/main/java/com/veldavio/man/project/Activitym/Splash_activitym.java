package com.veldavio.man.project.Activitym;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: opens the level picker and finishes.
 */
public class Splash_activitym extends AppCompatActivity {
    /**
     * When the last full-screen ad was shown, in milliseconds; DayProgress.isCooldownOver reads it.
     */
    public static long lastAdShownTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish removes the launcher from the back stack, so back from HomeActivity does not
        // return here.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
