/*
 * Estimates a daily protein figure from body weight, gender and the checked activity level, and
 * shows it only to subscribers. Non-subscribers get an upgrade dialog that can open the VIP
 * screen. onCreate loads a banner ad, builds the dialog and binds the click handlers in that
 * order, and the handlers share the weight and gender fields. The weight is re-read from the input
 * field on every click, so typed edits and button steps stay in sync.
 */
package com.veldavio.man.project.Activitym.nutrition.protein;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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

import java.util.LinkedHashMap;
import java.util.Map;

public final class ProteinActivity extends AppCompatActivity {
    
    /**
     * A copy of the weight field's value, refreshed from the text on each button press.
     */
    private int weight;
    private AlertDialog upgradeDialog;
    // base protein amounts, one per 10-unit weight bracket
    private Integer[] proteinBaseTable = {50, 72, 81, 95, 106, 117, 127, 135, 141, 153};
    /**
     * Starts as male and changes only in onMaleClicked and onFemaleClicked; the calculation adds
     * 15 only when it is true.
     */
    private boolean isMale = true;
    /**
     * Lazily filled by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private void bindClickListeners() {
        ((ImageView) this.findCachedView(R.id.backButton)).setOnClickListener((view) -> onBackClicked(this, view));
        ((ImageView) this.findCachedView(R.id.increaseButton)).setOnClickListener((view) -> onIncreaseClicked(this, view));
        ((ImageView) this.findCachedView(R.id.decreaseButton)).setOnClickListener((view) -> onDecreaseClicked(this, view));
        ((Button) this.findCachedView(R.id.calculateButton)).setOnClickListener((view) -> onCalculateClicked(this, view));
        ((RelativeLayout) this.findCachedView(R.id.maleLayout)).setOnClickListener((view) -> onMaleClicked(this, view));
        ((RelativeLayout) this.findCachedView(R.id.femaleLayout)).setOnClickListener((view) -> onFemaleClicked(this, view));
    }

    // Looks up a view by id and caches it once found.
    public View findCachedView(int resourceView) {
        Map map = this.viewCache;
        Object cachedView = map.get(Integer.valueOf(resourceView));
        View view;
        if (cachedView == null) {
            view = this.findViewById(resourceView);
            // Ids not found are not cached, so later lookups search again.
            if (view == null) {
                return null;
            } else {
                map.put(Integer.valueOf(resourceView), view);
                return view;
            }
        } else {
            return (View) cachedView;
        }
    }

    private static final void onBackClicked(ProteinActivity activity, View view) {
        activity.onBackPressed();
    }

    private static final void onIncreaseClicked(ProteinActivity activity, View view) {
        // Parsed from the field each time, so a typed value is the base that gets incremented.
        activity.weight = NumberInput.parseOrZero(((EditText) activity.findCachedView(R.id.weightInput)).getText().toString());
        EditText weightInput = (EditText) activity.findCachedView(R.id.weightInput);
        activity.weight += 1;
        weightInput.setText(String.valueOf(activity.weight));
    }

    private static final void onDecreaseClicked(ProteinActivity activity, View view) {
        activity.weight = NumberInput.parseOrZero(((EditText) activity.findCachedView(R.id.weightInput)).getText().toString());
        // Stops at 0: from 0 the text is left as it is and a toast is shown.
        if (activity.weight > 0) {
            EditText weightInput = (EditText) activity.findCachedView(R.id.weightInput);
            activity.weight -= 1;
            weightInput.setText(String.valueOf(activity.weight));
        } else {
            Toast.makeText(activity, "Please enter weight greater than 0", Toast.LENGTH_LONG).show();
        }
    }

    private static final void onCalculateClicked(ProteinActivity activity, View view) {
        // Both the input check and the calculation run only for subscribers.
        if (BillingHelper.isSubscriptionActive(activity)) {
            activity.weight = NumberInput.parseOrZero(((EditText) activity.findCachedView(R.id.weightInput)).getText().toString());
            // Rejects zero and negative weights, and also text that NumberInput.parseOrZero maps
            // to zero.
            if (activity.weight <= 0) {
                Toast.makeText(activity, "Please enter weight greater than 0", Toast.LENGTH_LONG).show();
            } else {
                // activity level multiplier
                double g = 1.0D;
                if (((RadioButton) activity.findCachedView(R.id.radioSedentary)).isChecked()) {
                    g = 1.0D;
                } else if (((RadioButton) activity.findCachedView(R.id.radioLight)).isChecked()) {
                    g = 1.25D;
                } else if (((RadioButton) activity.findCachedView(R.id.radioModerate)).isChecked()) {
                    g = 1.52D;
                } else if (((RadioButton) activity.findCachedView(R.id.radioActive)).isChecked()) {
                    g = 1.65D;
                } else if (((RadioButton) activity.findCachedView(R.id.radioVeryActive)).isChecked()) {
                    g = 2.0D;
                }

                // Weight below 20 uses index 0; otherwise tens minus one, capped at 9: weight 75
                // gives 7 - 1 = 6 (127), weight 25 gives index 1 (72), and 150 gives 14, which is
                // capped to 9 (153).
                int index = activity.weight < 20 ? 0 : Math.min(9, activity.weight / 10 - 1);
                double baseWeight = (double) activity.proteinBaseTable[index];
                if (activity.isMale) {
                    // Male adds 15 after the multiplier: 127 * 1.52 + 15 = 208.04 for weight 75 at
                    // the moderate level.
                    baseWeight = baseWeight * g + 15;
                } else {
                    baseWeight *= g;
                }

                // round to two decimals
                double scale = (double) 100;
                // Math.round of value times 100 then divided by 100, so 208.04 stays 208.04 and
                // 208.045 becomes 208.05.
                double rounded = Math.round(baseWeight * scale);
                rounded /= scale;

                // Weight / 100 is added to the rounded value, so weight 75 adds 0.75 and shows
                // about 208.79; the sum is not rounded again, so binary fractions can show extra
                // digits.
                double fraction = (double) activity.weight;
                fraction /= (double) 100;
                ((TextView) activity.findCachedView(R.id.resultText)).setText(String.valueOf(rounded + fraction));
                
            }

        } else {
            // Built in showUpgradeDialog during onCreate, so this relies on onCreate having run.
            activity.upgradeDialog.show();
        }
    }

    /**
     * Swaps icons, text colours and circle backgrounds so the male option appears selected, then
     * sets the flag read by the calculation.
     */
    private static final void onMaleClicked(ProteinActivity activity, View view) {
        // The selected gender gets white text on the blue circle.
        Drawable drawable1 = activity.getResources().getDrawable(R.drawable.male_white);
        Drawable drawable2 = activity.getResources().getDrawable(R.drawable.female_blue);
        ((TextView) activity.findCachedView(R.id.maleLabel)).setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
        ((TextView) activity.findCachedView(R.id.femaleLabel)).setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
        ((TextView) activity.findCachedView(R.id.maleLabel)).setTextColor(Color.WHITE);
        ((TextView) activity.findCachedView(R.id.femaleLabel)).setTextColor(Color.BLUE);
        ((RelativeLayout) activity.findCachedView(R.id.maleLayout)).setBackgroundResource(R.drawable.bg_circle_blue);
        ((RelativeLayout) activity.findCachedView(R.id.femaleLayout)).setBackgroundResource(R.drawable.bg_gender_circle);
        activity.isMale = true;
    }

    private static final void onFemaleClicked(ProteinActivity activity, View view) {
        Drawable male = activity.getResources().getDrawable(R.drawable.male_blue);
        Drawable female = activity.getResources().getDrawable(R.drawable.female_white);

        ((TextView) activity.findCachedView(R.id.maleLabel)).setCompoundDrawablesWithIntrinsicBounds(null, male, null, null);
        ((TextView) activity.findCachedView(R.id.femaleLabel)).setCompoundDrawablesWithIntrinsicBounds(null, female, null, null);
        ((TextView) activity.findCachedView(R.id.maleLabel)).setTextColor(Color.BLUE);
        ((TextView) activity.findCachedView(R.id.femaleLabel)).setTextColor(Color.WHITE);
        ((RelativeLayout) activity.findCachedView(R.id.maleLayout)).setBackgroundResource(R.drawable.bg_gender_circle);
        ((RelativeLayout) activity.findCachedView(R.id.femaleLayout)).setBackgroundResource(R.drawable.bg_circle_blue);
        // Female skips the 15 added for male in the calculation.
        activity.isMale = false;        
    }

    /**
     * Only builds and stores the dialog; onCalculateClicked shows it.
     */
    private void showUpgradeDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        // Not cancelable, so the dialog closes only through its buttons.
        alertDialogBuilder.setCancelable(false);
        String template = this.getResources().getString(R.string.calculator_upgrade);
        // Fills the string resource's format placeholder with the calculator name.
        String message = String.format(template, "Protein");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(android.R.string.yes , (dialog , which) -> goToVip(ProteinActivity.this , dialog , which));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel , (dialog , which)-> cancelUpgradeDialog(dialog , which));
        AlertDialog dialog = alertDialogBuilder.create();
        upgradeDialog = dialog;
    }

    /**
     * Dismisses first so the dialog is not left showing behind the VIP screen.
     */
    private final static void goToVip(ProteinActivity activity, DialogInterface dialog, int which){
        if(dialog != null){
            dialog.dismiss();
        }
        Intent goToVIP = new Intent(activity, VipActivity.class);
        activity.startActivity(goToVIP);
    }

    private final static void cancelUpgradeDialog(DialogInterface dialog , int which) {
        dialog.dismiss();
    }

    private final void setupAds() {
        // Looked up directly, not through the view cache.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = (new AdRequest.Builder()).build();
        adView.loadAd(adRequest);
        // The listener is attached after loadAd; it hides the banner on failure and shows it on
        // load.
        adView.setAdListener(new AdVisibilityListener(adView));
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Inflation precedes setupAds and bindClickListeners because both look up views that would
        // otherwise be null.
        setContentView(R.layout.activity_protein);
        this.setupAds();
        this.showUpgradeDialog();
        this.bindClickListeners();
    }
    
}
