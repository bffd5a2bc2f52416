/*
 * Computes BMI from whole-number weight and height fields, with plus and minus buttons for each
 * and a subscription check in front of the result. onCreate inflates the layout, starts the banner
 * ad, builds the upgrade dialog and then attaches the click handlers. The dialog must exist before
 * the handlers, since calculateBmi shows it without a null check. Each handler parses its field
 * again before changing it, so the int fields only mirror the last parsed text.
 */
package com.veldavio.man.project.Activitym.utility.bmi;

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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.BillingHelper;
import com.veldavio.man.project.Activitym.VipActivity;
import com.veldavio.man.project.Utilsm.NumberInput;

import kotlin.math.MathKt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BMICalculatorActivity extends androidx.appcompat.app.AppCompatActivity {
    private boolean enabled = true;
    /**
     * Weight as last parsed from edtWeight; every handler that touches it overwrites it from the
     * text first.
     */
    private int weight;
    /**
     * Height in centimetres, as last parsed from edtHeight.
     */
    private int height;
    /**
     * Created in showUpgradeDialog during onCreate; calculateBmi shows it when no subscription is
     * active.
     */
    private AlertDialog upgradeDialog;
    /**
     * Filled lazily by findCachedViewById; only views that were found are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmicalculator);
        setupAds();

        showUpgradeDialog();
        setClickListeners();
    }

private void setClickListeners() {
    final BMICalculatorActivity bmiCalculatorActivity = this;
    ((ImageView) findCachedViewById(R.id.btnBack)).setOnClickListener((view) -> {
        onBackClick(bmiCalculatorActivity,view);
    });
    ((ImageView) findCachedViewById(R.id.btnWeightPlus)).setOnClickListener((view) -> {
        incrementWeight(bmiCalculatorActivity,view);
    });
    ((ImageView) findCachedViewById(R.id.btnWeightMinus)).setOnClickListener((view) -> {
        decrementWeight(bmiCalculatorActivity,view);
    });
    ((ImageView) findCachedViewById(R.id.btnHeightPlus)).setOnClickListener((view) -> {
        incrementHeight(bmiCalculatorActivity,view);
    });
    ((ImageView) findCachedViewById(R.id.btnHeightMinus)).setOnClickListener((view) -> {
        decrementHeight(bmiCalculatorActivity,view);
    });
    ((Button) findCachedViewById(R.id.btnCalculate)).setOnClickListener((view) -> {
        calculateBmi(bmiCalculatorActivity,view);
    });

}

    private static final void  onBackClick( final BMICalculatorActivity bmiCalculatorActivity,View view) {
        bmiCalculatorActivity.onBackPressed();
    }

    private static final void  incrementWeight(final BMICalculatorActivity bmiCalculatorActivity,View view ) {
        // The field is re-read on every tap, so typed edits are kept; an empty or non-numeric
        // field counts as 0.
        bmiCalculatorActivity.weight = NumberInput.parseOrZero(((EditText)bmiCalculatorActivity.findCachedViewById(R.id.edtWeight)).getText().toString());
        // A field holding 69 becomes 70, and an empty field becomes 1.
        ++bmiCalculatorActivity.weight;
        ((EditText)bmiCalculatorActivity.findCachedViewById(R.id.edtWeight)).setText(String.valueOf(bmiCalculatorActivity.weight));
    }

    private static final void  decrementWeight( final BMICalculatorActivity bmiCalculatorActivity,View view) {
        bmiCalculatorActivity.weight = NumberInput.parseOrZero(((EditText)bmiCalculatorActivity.findCachedViewById(R.id.edtWeight)).getText().toString());
        // Stops at 0, so this button never makes the field negative. At 0 the text is left
        // untouched and a toast asks for a positive weight.
        if (bmiCalculatorActivity.weight > 0) {
            --bmiCalculatorActivity.weight;
            ((EditText)bmiCalculatorActivity.findCachedViewById(R.id.edtWeight)).setText(String.valueOf(bmiCalculatorActivity.weight));
        } else {
            Toast.makeText(bmiCalculatorActivity, "Please enter weight greater than 0", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Works like incrementWeight on the height field: empty or non-numeric text counts as 0, so
     * the first tap writes 1.
     */
    private static final void  incrementHeight( final BMICalculatorActivity bmiCalculatorActivity,View view ) {
        bmiCalculatorActivity.height = NumberInput.parseOrZero(((EditText)bmiCalculatorActivity.findCachedViewById(R.id.edtHeight)).getText().toString());
        ++bmiCalculatorActivity.height;
        ((EditText)bmiCalculatorActivity.findCachedViewById(R.id.edtHeight)).setText(String.valueOf(bmiCalculatorActivity.height));
    }

    private static final void  decrementHeight(final BMICalculatorActivity bmiCalculatorActivity,View view ) {
        bmiCalculatorActivity.height = NumberInput.parseOrZero(((EditText)bmiCalculatorActivity.findCachedViewById(R.id.edtHeight)).getText().toString());
        // Uses the same floor at 0 as the weight button, with its own toast.
        if (bmiCalculatorActivity.height > 0) {
            --bmiCalculatorActivity.height;
            ((EditText)bmiCalculatorActivity.findCachedViewById(R.id.edtHeight)).setText(String.valueOf(bmiCalculatorActivity.height));
        } else {
            Toast.makeText(bmiCalculatorActivity, "Please enter height greater than 0", Toast.LENGTH_LONG).show();
        }
    }

    private static final void  calculateBmi( final BMICalculatorActivity bmiCalculatorActivity,View view ) {
        // Without an active subscription the inputs are not read at all, and the upgrade dialog is
        // shown instead.
        boolean premiumEnabled = BillingHelper.isSubscriptionActive(bmiCalculatorActivity);
        if(premiumEnabled) {
            bmiCalculatorActivity.weight = NumberInput.parseOrZero(((EditText)bmiCalculatorActivity.findCachedViewById(R.id.edtWeight)).getText().toString());
            bmiCalculatorActivity.height = NumberInput.parseOrZero(((EditText)bmiCalculatorActivity.findCachedViewById(R.id.edtHeight)).getText().toString());
            // Both values must be positive; a height of 0 would divide by zero in the formula
            // below.
            if (bmiCalculatorActivity.height > 0 && bmiCalculatorActivity.weight > 0) {
                // Height is in centimetres; the result is rounded to two decimals
                double bmi = (double) bmiCalculatorActivity.weight / Math.pow((double) bmiCalculatorActivity.height / 100.0D, 2.0D) * 100.0D;
                // Scaling by 100 before rounding and dividing by 100 afterwards keeps two
                // decimals. For 70 and 175: 70 / 1.75² = 22.857…, times 100 is 2285.71…, rounded
                // to 2286 and shown as 22.86.
                bmi = (double) MathKt.roundToInt(bmi);
                ((TextView)bmiCalculatorActivity.findCachedViewById(R.id.tvBmiResult)).setText(String.valueOf(bmi / 100.0D));
            } else {
                Toast.makeText(bmiCalculatorActivity, "Please enter weight and height greater than 0", Toast.LENGTH_LONG).show();
            }

        }
        else{
            bmiCalculatorActivity.upgradeDialog.show();
        }

    }

    private void  showUpgradeDialog() {
        // Styled with AlertDialogTheme and not cancelable, so back presses and outside taps leave
        // it open and only its buttons close it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        alertDialogBuilder.setCancelable(false);

// getResources().getString(R.string.calculator_upgrade) need formatting
        String format = this.getResources().getString(R.string.calculator_upgrade);
        Object[] objects = new Object[1];
        String calculatorName = "BMI";
        objects[0] = calculatorName;
        // The calculator_upgrade format string receives "BMI" as its only argument; Arrays.copyOf
        // hands String.format a copy of the one-element array.
        String message = String.format(format, Arrays.copyOf(objects, objects.length));

        alertDialogBuilder.setMessage(message);
        final BMICalculatorActivity bmiCalculatorActivity  =this;

        alertDialogBuilder.setPositiveButton(android.R.string.yes, (dialog, which) -> onUpgradeConfirm(bmiCalculatorActivity,dialog, which));

        alertDialogBuilder.setNegativeButton(android.R.string.cancel,(dialog, which) -> onUpgradeCancel(dialog, which));

        this.upgradeDialog = alertDialogBuilder.create();

    }


    /**
     * Dismisses the dialog when one is given, then opens VipActivity.
     */
    private static final void onUpgradeConfirm( BMICalculatorActivity bmiCalculatorActivity,DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        bmiCalculatorActivity.startActivity(new Intent(bmiCalculatorActivity, VipActivity.class));

    }

    /**
     * Closes the dialog and leaves the calculator as it was.
     */
    private static final void onUpgradeCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void  setupAds() {
        // Looks the banner up directly rather than through viewCache. The AdVisibilityListener
        // shows it once an ad loads and hides it if loading fails.
        final AdView adView = (AdView)this.findViewById(R.id.adView);
        adView.loadAd((new AdRequest.Builder()).build());
        adView.setAdListener(new AdVisibilityListener(adView));
    }

    /**
     * Returns the cached view for an id, or finds and caches it. A null result is returned without
     * caching, so later calls retry.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(i, findViewById);
            return findViewById;
        }
        return view;
    }

}
