/*
 * Estimates a one-rep max from a weight typed into a text field and a rep count picked from 1 to
 * 12. The result is shown only when BillingHelper reports an active subscription; otherwise an
 * upgrade dialog is shown that can open VipActivity. onCreate sets the layout, requests a banner
 * ad, sets the picker range and builds the dialog, then wires the buttons. That order matters
 * because the calculate handler shows upgradeDialog, which must already exist. All view lookups go
 * through findCachedView, which keeps found views in viewCache.
 */
package com.veldavio.man.project.Activitym.utility.one_rep_max;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.BillingHelper;
import com.veldavio.man.project.Activitym.VipActivity;
import com.veldavio.man.project.Utilsm.NumberInput;

import kotlin.math.MathKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OneRepMaxActivity extends AppCompatActivity {
    /**
     * Holds the last value parsed from the weight field. Each handler re-parses the field first,
     * so the text field, not this value, is what counts.
     */
    private int weight;
    private AlertDialog upgradeDialog;
    /**
     * Maps view ids to views. It is filled lazily by findCachedView and holds only views that were
     * found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final void setClickListeners() {
        final OneRepMaxActivity activity = this;

        ((ImageView) findCachedView(R.id.backButton)).setOnClickListener(v -> onBackClick(activity, v));

        ((ImageView) findCachedView(R.id.plusButton)).setOnClickListener(v -> onIncrementClick(activity, v));

        ((ImageView) findCachedView(R.id.minusButton)).setOnClickListener(v -> onDecrementClick(activity, v));

        ((Button) findCachedView(R.id.calculateButton)).setOnClickListener(v -> onCalculateClick(activity, v));
    }

    private static final void onBackClick(OneRepMaxActivity activity, View v) {
        activity.onBackPressed();
    }

    private static final void onIncrementClick(OneRepMaxActivity activity, View v) {
        // Empty or non-numeric text counts as 0. The field is
        // re-read on every click so that typed edits are picked up.
        activity.weight = NumberInput.parseOrZero(((EditText) activity.findCachedView(R.id.weightInput)).getText().toString());
        activity.weight += 1;
        ((EditText) activity.findCachedView(R.id.weightInput)).setText(String.valueOf(activity.weight));
    }

    private static final void onDecrementClick(OneRepMaxActivity activity, View v) {
        // Unlike increment, this refuses to step when the parsed value is 0 or less. A field
        // reading "0" leaves the text unchanged and shows a toast.
        activity.weight = NumberInput.parseOrZero(((EditText) activity.findCachedView(R.id.weightInput)).getText().toString());
        if (activity.weight > 0) {
            activity.weight -= 1;
            ((EditText) activity.findCachedView(R.id.weightInput)).setText(String.valueOf(activity.weight));
        } else {
            Toast.makeText(activity, "Please enter weight greater than 0", Toast.LENGTH_LONG).show();
        }
    }

    private static final void onCalculateClick(OneRepMaxActivity activity, View v) {
        // The subscription is checked before any input is read, so a non-subscriber gets the
        // dialog whatever the field holds.
        if (BillingHelper.isSubscriptionActive(activity)) {
            activity.weight = NumberInput.parseOrZero(((EditText) activity.findCachedView(R.id.weightInput)).getText().toString());
            if (activity.weight > 0) {
                // The value is in 1..12, set by initDialog. Example: weight 80 with 5 reps gives
                // 80 * 1.165 = 93.2.
                int repMax = ((NumberPicker) activity.findCachedView(R.id.repsPicker)).getValue();
                // Example: weight 100, reps 10 gives 100 * 1.33 = 133, scaled to 13300 for MathKt.roundToInt
                // and divided by 100.0 again.
                Double result;
                // weight * (1 + reps * 0.033), rounded to two decimals
                result = MathKt.roundToInt((double) activity.weight * (1 + repMax * 0.033) * (100)) / (100.0);
                ((TextView) activity.findCachedView(R.id.resultText)).setText(String.valueOf((double) result));
            } else {
                Toast.makeText(activity, "Please enter weight greater than 0", Toast.LENGTH_LONG).show();
            }
        } else {
            // This is non-null on every click, because onCreate calls initDialog before the
            // listeners are attached.
            AlertDialog alertDialog = activity.upgradeDialog;

            alertDialog.show();
        }
    }

    private final void initDialog() {

        ((NumberPicker) findCachedView(R.id.repsPicker)).setMinValue(1);// restricted number to minimum value i.e 1
        ((NumberPicker) findCachedView(R.id.repsPicker)).setMaxValue(12);// restricted number to maximum value i.e.12

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        // A non-cancelable dialog is not dismissed by back or by an outside tap, so the user must
        // press one of the two buttons.
        alertDialogBuilder.setCancelable(false);
        String format = getResources().getString(R.string.calculator_upgrade);
        // Puts the calculator's name into the format placeholder of the shared upgrade message.
        format = String.format(format, "One Rep Max");
        alertDialogBuilder.setMessage(format);
        final OneRepMaxActivity activity = this;
        alertDialogBuilder.setPositiveButton(android.R.string.yes, (dialog, id) -> onUpgradeClick(activity, dialog, id));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, (dialog, id) -> onUpgradeCancel(dialog, id));
        AlertDialog alertDialog = alertDialogBuilder.create();

        upgradeDialog = alertDialog;
    }

    private static final void onUpgradeClick(OneRepMaxActivity activity, DialogInterface dialog, int i) {
        // The dialog is dismissed before VipActivity starts, so it does not stay open behind it
        // when the user comes back.
        if (dialog != null) {
            dialog.dismiss();
        }

        Intent intent = new Intent(activity, VipActivity.class);
        activity.startActivity(intent);
    }

    private static final void onUpgradeCancel(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    private final void loadAd() {
        // Uses a plain findViewById rather than the cache, because this view is needed only once.
        // The layout must contain adView, or the next line fails.
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new BannerAdListener(adView));
    }

    /**
     * Returns a cached view when there is one; otherwise it calls findViewById. A null result is
     * not cached, so a missing id is looked up again on every call.
     */
    public View findCachedView(int i) {
        View cachedView = viewCache.get(i);
        if (cachedView != null) {
            return cachedView;
        }

        View findViewById = findViewById(i);
        if (findViewById != null) {
            viewCache.put(i, findViewById);
        }

        return findViewById;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_rep_max);
        // The ad request is made before the dialog and listeners are set up. BannerAdListener then
        // shows or hides the banner once the request ends.
        loadAd();
        initDialog();
        setClickListeners();
    }
}
