/*
 * Works as a level picker. Each of three buttons starts MainActivitym with a level constant under
 * KEY_TYPE and then finishes this activity. onCreate also tints the status bar on API 21 and above
 * and loads a banner ad. The ad view is hidden when loading fails and shown once it loads. When
 * the launching intent carries KEY_IS_UPDATE set to true, a dialog is shown that cannot be
 * cancelled. Its only button opens the app's store page and closes this activity.
 */
package com.veldavio.man.project.Activitym;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Utilsm.AlarmScheduler;

public class HomeActivity extends AppCompatActivity {

    /**
     * Keeps a reference to the update dialog after it is shown. The field stays null when no
     * update is flagged.
     */
    private AlertDialog updateDialog;

    /**
     * Calling finish means that pressing back in MainActivitym does not return to this picker.
     */
    private void startWorkout(int type) {
        Intent intent = new Intent(HomeActivity.this, MainActivitym.class);
        intent.putExtra(AlarmScheduler.KEY_TYPE, type);
        startActivity(intent);
        finish();
    }

    private void setupClickListeners() {
        findViewById(R.id.btnBeginner).setOnClickListener(view -> onBeginnerClick(view));
        findViewById(R.id.btnIntermediate).setOnClickListener(view -> onIntermediateClick(view));
        findViewById(R.id.btnAdvanced).setOnClickListener(view -> onAdvancedClick(view));
    }

    private void checkForUpdate() {
        // A missing extra counts as false, so a normal launch skips the dialog.
        boolean isUpdate = getIntent().getBooleanExtra(AlarmScheduler.KEY_IS_UPDATE, false);
        if (isUpdate) {
            // The dialog cannot be cancelled and has only a positive button, so it can be
            // dismissed only by leaving for the store page.
            AlertDialog.Builder dialog = new AlertDialog.Builder(HomeActivity.this);
            dialog.setCancelable(false);
            dialog.setMessage("There is a new version. Please update to use");
            dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.gymworkpro.workout"));
                    startActivity(intent);
                    finish();
                }
            });
            dialog.setCancelable(false);
            updateDialog = dialog.create();
            updateDialog.show();
        }
    }

    private void onBeginnerClick(View v) {
        startWorkout(AlarmScheduler.LEVEL_BEGINNER);
    }

    private void onIntermediateClick(View v) {
        startWorkout(AlarmScheduler.LEVEL_INTERMEDIATE);
    }

    private void onAdvancedClick(View v) {
        startWorkout(AlarmScheduler.LEVEL_ADVANCED);
    }

    /**
     * Visibility follows the load result: GONE on failure and VISIBLE on success. The other
     * callbacks do nothing.
     */
    private void loadAd() {
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // condition to change statusbar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_statusbar_color));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // By the time checkForUpdate may show its dialog, the ad request has already been started.
        // The button listeners are attached last.
        loadAd();
        checkForUpdate();
        setupClickListeners();
    }
}
