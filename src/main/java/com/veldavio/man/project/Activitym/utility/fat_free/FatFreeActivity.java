/*
 * Computes a figure from weight, height and body-fat percentage, and shows it only when a
 * subscription is active. onCreate inflates the layout, starts the banner ad, builds the upgrade
 * dialog and then wires the buttons, so the dialog exists before any click can reach calculate.
 * The plus and minus steppers and calculate parse the text fields again on every click, so those
 * fields, not the weight and height members, hold the real input. Views are fetched through
 * findView, which caches each lookup in the views map.
 */
package com.veldavio.man.project.Activitym.utility.fat_free;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.BillingHelper;
import com.veldavio.man.project.Activitym.VipActivity;
import com.veldavio.man.project.Utilsm.NumberInput;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FatFreeActivity extends AppCompatActivity {
    private AlertDialog mDialog;
    /**
     * Scratch copies of the last parsed field value: each handler overwrites them from the text
     * field before using them, so nothing carries over between clicks.
     */
    private int weight;
    private int height;
    private boolean status = true;
    /**
     * Maps a view id to its view and is filled lazily by findView; entries are never removed.
     */
    public Map<Integer, View> views = new LinkedHashMap();

    /**
     * Each listener forwards to a static handler that takes the activity explicitly. findView must
     * find every id used here, because its result is cast and used with no null check.
     */
    private final void bindClickListeners() {
        FatFreeActivity activity = this;

        ((ImageView) this.findView(R.id.backButton)).setOnClickListener(view -> {
            FatFreeActivity.onBackClicked(activity, view);
        });

        ((ImageView) this.findView(R.id.weightIncrease)).setOnClickListener(view -> {
            FatFreeActivity.increaseWeight(activity, view);
        });

        ((ImageView) this.findView(R.id.weightDecrease)).setOnClickListener(view -> {
            FatFreeActivity.decreaseWeight(activity, view);
        });

        ((ImageView) this.findView(R.id.heightIncrease)).setOnClickListener(view -> {
            FatFreeActivity.increaseHeight(activity, view);
        });

        ((ImageView) this.findView(R.id.heightDecrease)).setOnClickListener(view -> {
            FatFreeActivity.decreaseHeight(activity, view);
        });

        ((Button) this.findView(R.id.calculateButton)).setOnClickListener(view -> {
            FatFreeActivity.calculate(activity, view);
        });
    }

    private static final void onBackClicked(FatFreeActivity activity, View view) {
        activity.onBackPressed();
    }

    private static final void increaseWeight(FatFreeActivity activity, View view) {
        // An empty or non-numeric field counts as 0, so plus gives 1 and minus refuses it.
        activity.weight = NumberInput.parseOrZero(((EditText) activity.findView(R.id.weightInput)).getText().toString());
        // There is no upper limit, so each tap adds one more.
        activity.weight = activity.weight + 1;
        ((EditText) activity.findView(R.id.weightInput)).setText(String.valueOf(activity.weight));
    }

    private static final void decreaseWeight(FatFreeActivity activity, View view) {
        activity.weight = NumberInput.parseOrZero(((EditText) activity.findView(R.id.weightInput)).getText().toString());
        // Stops at 0, so the stepper never writes a negative value; at 0 the field is left
        // untouched and only a toast appears.
        if (activity.weight > 0) {
            activity.weight = activity.weight - 1;
            ((EditText) activity.findView(R.id.weightInput)).setText(String.valueOf(activity.weight));
        }else {
            Toast.makeText(activity, "Please enter weight greater than 0", Toast.LENGTH_LONG).show();
        }
    }
    private static final void increaseHeight(FatFreeActivity activity, View view) {
        activity.height = NumberInput.parseOrZero(((EditText) activity.findView(R.id.heightInput)).getText().toString());
        activity.height = activity.height + 1;
        ((EditText) activity.findView(R.id.heightInput)).setText(String.valueOf(activity.height));
    }

    private static final void decreaseHeight(FatFreeActivity activity, View view) {
        activity.height = NumberInput.parseOrZero(((EditText) activity.findView(R.id.heightInput)).getText().toString());
        // Height keeps the same floor as weight: a value of 0 is refused with a toast rather than
        // lowered.
        if (activity.height > 0) {
            activity.height = activity.height - 1;
            ((EditText) activity.findView(R.id.heightInput)).setText(String.valueOf(activity.height));
        }else {
            Toast.makeText(activity, "Please enter height greater than 0", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Subscribers get the result. Anyone else gets the upgrade dialog, which onCreate built before
     * these listeners were bound.
     */
    private static final void calculate(FatFreeActivity activity, View view) {
        if (BillingHelper.isSubscriptionActive(activity)){
            activity.weight = NumberInput.parseOrZero(((EditText) activity.findView(R.id.weightInput)).getText().toString());
            activity.height = NumberInput.parseOrZero(((EditText) activity.findView(R.id.heightInput)).getText().toString());
            // Trimmed before parsing so surrounding spaces are accepted; an empty or non-numeric
            // field is refused with a toast.
            double bodyFatPerc;
            try {
                bodyFatPerc = Double.parseDouble(((EditText) activity.findView(R.id.bodyFatInput)).getText().toString().trim());
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "Please enter body fat", Toast.LENGTH_LONG).show();
                return;
            }

            // Both failing branches show the same message, so the user is not told which of the
            // two values was 0.
            if (activity.height > 0) {
                // Example: weight 80, body fat 20 and height 180 give 80 × 0.8 / 1.8² = 64 / 3.24
                // ≈ 19.753. Math.round(1975.3) yields 1975 as a long, which is cast to double
                // before dividing by 100, so 19.75 is shown and the decimals are not lost to
                // integer division.
                if (activity.weight > 0) {
                    // Lean body mass divided by the squared height in metres
                    double lbmValue = activity.weight * (1 - bodyFatPerc / 100) / Math.pow((double) activity.height / 100, 2.0);
                    ((TextView) activity.findView(R.id.resultText)).setText(String.valueOf(((double) Math.round(lbmValue * 100)) / 100));
                }else {
                    Toast.makeText(activity, "Please enter weight and height greater than 0", Toast.LENGTH_LONG).show();
                }
            }else {
                Toast.makeText(activity, "Please enter weight and height greater than 0", Toast.LENGTH_LONG).show();
            }
        }else {
            activity.mDialog.show();
        }
    }

    private final void createUpgradeDialog() {
        // Not cancelable, so back or an outside tap leaves it open; only its two buttons close it.
        // The dialog is built once and shown again on every refused calculation.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        // Builder is configured before create() so the dialog exists by the time calculate can run.
        alertDialogBuilder.setCancelable(false);
        String upgrade = getResources().getString(R.string.calculator_upgrade);
        // The screen's name fills the placeholder in the shared calculator_upgrade text.
        String mUpgrade = String.format(upgrade, "Fat Free");
        alertDialogBuilder.setMessage(mUpgrade);

        FatFreeActivity activity = this;
        int i = android.R.string.yes;
        alertDialogBuilder.setPositiveButton(i, (dialogInterface, i1) -> {
            FatFreeActivity.onUpgradeConfirmed(activity, dialogInterface, i1);
        });

        int i1 = android.R.string.cancel;
        alertDialogBuilder.setNegativeButton(i1, (dialogInterface, i2) -> {
            FatFreeActivity.onUpgradeCancelled(dialogInterface, i2);
        });

       AlertDialog alertDialog = alertDialogBuilder.create();

        this.mDialog = alertDialog;
    }

    /**
     * Closes the dialog before opening VipActivity, so it is not still showing when the user comes
     * back.
     */
    private static final void onUpgradeConfirmed(FatFreeActivity activity, DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intent = new Intent(activity, VipActivity.class);
        activity.startActivity(intent);
    }

    private static final void onUpgradeCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Uses findViewById directly, so the ad view never enters the views cache. The banner is
     * hidden on a failed load and shown on a successful one; the other callbacks do nothing.
     */
    private final void loadAd() {
       final AdView myAdView = (AdView) findViewById(R.id.adView);
        myAdView.loadAd(new AdRequest.Builder().build());
        myAdView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                myAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                myAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Looks the id up in the layout only on a cache miss. A missing view returns null without
     * being cached, so a later call searches again.
     */
    public View findView(int n) {
        Map<Integer, View> map = this.views;
        View view = map.get(n);
        if (view == null) {
            view = this.findViewById(n);
            if (view == null) {
                return null;
            }
            map.put(n, view);
        }
        return view;
    }

    /**
     * setContentView must run first, because the ad, the dialog message lookup and the listeners
     * all need the inflated layout or resources; the dialog is built before the listeners so
     * calculate never meets a null mDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fat_free);
        this.loadAd();
        this.createUpgradeDialog();
        this.bindClickListeners();
    }
}
