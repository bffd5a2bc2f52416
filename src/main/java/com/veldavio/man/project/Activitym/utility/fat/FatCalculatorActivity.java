/*
 * Runs a body-fat calculator screen: it loads a banner ad, wires tap handlers for gender selection
 * and plus/minus steppers on six numeric fields, and computes body-fat percentage, fat mass and
 * lean mass when Calculate is pressed. The steppers and the calculation all read the numbers back
 * from the EditText fields, so typed values and stepped values are handled alike, and the int
 * fields only mirror the last read. Gender is the one piece of state not held in a view; it picks
 * which of two log10 formulas is used. Subscribers see the results, and everyone else gets a
 * prebuilt upgrade dialog that leads to the VIP screen.
 */
package com.veldavio.man.project.Activitym.utility.fat;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FatCalculatorActivity extends AppCompatActivity {
    /**
     * Maps a view id to its view, filled lazily by findCachedView so each id is looked up with
     * findViewById only until it is first found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Built once in initialize and reused on every Calculate press by a non-subscriber; because it
     * is not cancelable, only its two buttons close it.
     */
    private AlertDialog mDialog;

    /**
     * Picks the male formula until the female layout is tapped; showMaleData and showFemaleData
     * set it together with the matching styling.
     */
    private boolean isMale = true;

    /**
     * Overwritten from the age field by any age stepper press or by a subscriber's Calculate, so
     * the starting 18 is never read by the formulas.
     */
    private int age = 18;

    /**
     * Weight, height and the three circumferences start at 0 and, like age, mirror the last value
     * read from their fields.
     */
    private int weight;

    private int height;

    private int abdomen;

    private int hip;

    private int neck;

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout must be set before any findViewById or findCachedView call, since those
        // return views from it.
        super.onCreate(bundle);
        setContentView(R.layout.activity_fat_calculator);
        // The banner hides itself when loading fails and shows again when a later load succeeds,
        // through AdVisibilityListener.
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdVisibilityListener(adView));
        // The dialog is created before the click listeners are attached, so mDialog is set before
        // any Calculate tap can show it.
        initialize();
        setupClickListeners();
    }

    /**
     * Each method reference takes the clicked View, which the handlers ignore; every stepper pair
     * works on its own input field.
     */
    private void setupClickListeners() {
        ((ImageView) findCachedView(R.id.backButton)).setOnClickListener(this::goBack);
        ((RelativeLayout) findCachedView(R.id.maleLayout)).setOnClickListener(this::showMaleData);
        ((RelativeLayout) findCachedView(R.id.femaleLayout)).setOnClickListener(this::showFemaleData);
        ((ImageView) findCachedView(R.id.ageIncreaseButton)).setOnClickListener(this::ageIncrement);
        ((ImageView) findCachedView(R.id.ageDecreaseButton)).setOnClickListener(this::ageDecrement);
        ((ImageView) findCachedView(R.id.weightIncreaseButton)).setOnClickListener(this::weightIncrement);
        ((ImageView) findCachedView(R.id.weightDecreaseButton)).setOnClickListener(this::weightDecrement);
        ((ImageView) findCachedView(R.id.heightIncreaseButton)).setOnClickListener(this::heightIncrement);
        ((ImageView) findCachedView(R.id.heightDecreaseButton)).setOnClickListener(this::heightDecrement);
        ((ImageView) findCachedView(R.id.abdomenIncreaseButton)).setOnClickListener(this::abdomenIncrement);
        ((ImageView) findCachedView(R.id.abdomenDecreaseButton)).setOnClickListener(this::abdomenDecrement);
        ((ImageView) findCachedView(R.id.hipIncreaseButton)).setOnClickListener(this::hipIncrement);
        ((ImageView) findCachedView(R.id.hipDecreaseButton)).setOnClickListener(this::hipDecrement);
        ((ImageView) findCachedView(R.id.neckIncreaseButton)).setOnClickListener(this::neckIncrement);
        ((ImageView) findCachedView(R.id.neckDecreaseButton)).setOnClickListener(this::neckDecrement);
        ((Button) findCachedView(R.id.calculateButton)).setOnClickListener(this::computeResult);
    }

    private void goBack(View view) {
        // Leaves the screen through the normal back handling.
        onBackPressed();
    }

    /**
     * Styles the male circle as selected (white icon and text on the blue circle) and the female
     * circle as unselected (blue on the plain circle), placing the icons above the text.
     */
    private void showMaleData(View view) {
        Drawable maleDrawable = getResources().getDrawable(R.drawable.male_white);
        Drawable femaleDrawable = getResources().getDrawable(R.drawable.female_blue);
        int maleTextId = R.id.maleText;
        ((TextView) findCachedView(maleTextId)).setCompoundDrawablesWithIntrinsicBounds(null, maleDrawable, null, null);
        int femaleTextId = R.id.femaleText;
        ((TextView) findCachedView(femaleTextId)).setCompoundDrawablesWithIntrinsicBounds(null, femaleDrawable, null, null);
        ((TextView) findCachedView(maleTextId)).setTextColor(Color.WHITE);
        ((TextView) findCachedView(femaleTextId)).setTextColor(Color.BLUE);
        ((RelativeLayout) findCachedView(R.id.maleLayout)).setBackgroundResource(R.drawable.bg_circle_blue);
        ((RelativeLayout) findCachedView(R.id.femaleLayout)).setBackgroundResource(R.drawable.bg_gender_circle);
        // Set only after the styling, so the flag and the visuals change together.
        this.isMale = true;
    }

    /**
     * Mirror of showMaleData with the two genders' styling swapped.
     */
    private void showFemaleData(View view) {
        Drawable maleDrawable = getResources().getDrawable(R.drawable.male_blue);
        Drawable femaleDrawable = getResources().getDrawable(R.drawable.female_white);
        int maleTextId = R.id.maleText;
        ((TextView) findCachedView(maleTextId)).setCompoundDrawablesWithIntrinsicBounds(null, maleDrawable, null, null);
        int femaleTextId = R.id.femaleText;
        ((TextView) findCachedView(femaleTextId)).setCompoundDrawablesWithIntrinsicBounds(null, femaleDrawable, null, null);
        ((TextView) findCachedView(maleTextId)).setTextColor(Color.BLUE);
        ((TextView) findCachedView(femaleTextId)).setTextColor(Color.WHITE);
        ((RelativeLayout) findCachedView(R.id.maleLayout)).setBackgroundResource(R.drawable.bg_gender_circle);
        ((RelativeLayout) findCachedView(R.id.femaleLayout)).setBackgroundResource(R.drawable.bg_circle_blue);
        // From here on computeResult takes the female branch.
        this.isMale = false;
    }

    private void ageIncrement(View view) {
        int inputId = R.id.ageInput;
        // The field text is the source of truth, not the cached field, so manual edits are picked
        // up. An empty or non-numeric field counts as 0. The increment has no upper bound.
        int parseInt = NumberInput.parseOrZero(((EditText) findCachedView(inputId)).getText().toString());
        this.age = parseInt;
        this.age = parseInt + 1;
        ((EditText) findCachedView(inputId)).setText(String.valueOf(this.age));
    }

    /**
     * Lowers the field by one only while it holds a positive value; at 0, or when empty or
     * non-numeric, the text is left as it was and a toast asks for a positive age. For example "1"
     * becomes "0", and the next press shows the toast.
     */
    private void ageDecrement(View view) {
        int inputId = R.id.ageInput;
        int parseInt = NumberInput.parseOrZero(((EditText) findCachedView(inputId)).getText().toString());
        // The field is updated from the parsed value even when the decrement is refused.
        this.age = parseInt;
        if (parseInt > 0) {
            this.age = parseInt - 1;
            ((EditText) findCachedView(inputId)).setText(String.valueOf(this.age));
            return;
        }
        Toast.makeText(this, "Please enter age greater than 0", Toast.LENGTH_LONG).show();
    }

    /**
     * Same read, add one and write back pattern as ageIncrement, applied to the weight field.
     */
    private void weightIncrement(View view) {
        int inputId = R.id.weightInput;
        int parseInt = NumberInput.parseOrZero(((EditText) findCachedView(inputId)).getText().toString());
        this.weight = parseInt;
        this.weight = parseInt + 1;
        ((EditText) findCachedView(inputId)).setText(String.valueOf(this.weight));
    }

    /**
     * Same guarded decrement as ageDecrement: a field at 0 or unreadable stays unchanged and
     * triggers a toast.
     */
    private void weightDecrement(View view) {
        int inputId = R.id.weightInput;
        int parseInt = NumberInput.parseOrZero(((EditText) findCachedView(inputId)).getText().toString());
        this.weight = parseInt;
        if (parseInt > 0) {
            this.weight = parseInt - 1;
            ((EditText) findCachedView(inputId)).setText(String.valueOf(this.weight));
            return;
        }
        Toast.makeText(this, "Please enter weight greater than 0", Toast.LENGTH_LONG).show();
    }

    /**
     * Height stepper, same pattern as the other increments.
     */
    private void heightIncrement(View view) {
        int inputId = R.id.heightInput;
        int parseInt = NumberInput.parseOrZero(((EditText) findCachedView(inputId)).getText().toString());
        this.height = parseInt;
        this.height = parseInt + 1;
        ((EditText) findCachedView(inputId)).setText(String.valueOf(this.height));
    }

    /**
     * Height stays at 0 or above through the stepper; typed values are only checked on Calculate.
     */
    private void heightDecrement(View view) {
        int inputId = R.id.heightInput;
        int parseInt = NumberInput.parseOrZero(((EditText) findCachedView(inputId)).getText().toString());
        this.height = parseInt;
        if (parseInt > 0) {
            this.height = parseInt - 1;
            ((EditText) findCachedView(inputId)).setText(String.valueOf(this.height));
            return;
        }
        Toast.makeText(this, "Please enter height greater than 0", Toast.LENGTH_LONG).show();
    }

    /**
     * Abdomen stepper; the abdomen and neck values are compared only in the male branch of
     * computeResult.
     */
    private void abdomenIncrement(View view) {
        int inputId = R.id.abdomenInput;
        int parseInt = NumberInput.parseOrZero(((EditText) findCachedView(inputId)).getText().toString());
        this.abdomen = parseInt;
        this.abdomen = parseInt + 1;
        ((EditText) findCachedView(inputId)).setText(String.valueOf(this.abdomen));
    }

    /**
     * Guarded abdomen decrement, refusing to go below 0.
     */
    private void abdomenDecrement(View view) {
        int inputId = R.id.abdomenInput;
        int parseInt = NumberInput.parseOrZero(((EditText) findCachedView(inputId)).getText().toString());
        this.abdomen = parseInt;
        if (parseInt > 0) {
            this.abdomen = parseInt - 1;
            ((EditText) findCachedView(inputId)).setText(String.valueOf(this.abdomen));
            return;
        }
        Toast.makeText(this, "Please enter abdomen greater than 0", Toast.LENGTH_LONG).show();
    }

    /**
     * Hip stepper; hip is used only by the female formula, yet Calculate requires it for both
     * genders.
     */
    private void hipIncrement(View view) {
        int inputId = R.id.hipInput;
        int parseInt = NumberInput.parseOrZero(((EditText) findCachedView(inputId)).getText().toString());
        this.hip = parseInt;
        this.hip = parseInt + 1;
        ((EditText) findCachedView(inputId)).setText(String.valueOf(this.hip));
    }

    /**
     * Guarded hip decrement, refusing to go below 0.
     */
    private void hipDecrement(View view) {
        int inputId = R.id.hipInput;
        int parseInt = NumberInput.parseOrZero(((EditText) findCachedView(inputId)).getText().toString());
        this.hip = parseInt;
        if (parseInt > 0) {
            this.hip = parseInt - 1;
            ((EditText) findCachedView(inputId)).setText(String.valueOf(this.hip));
            return;
        }
        Toast.makeText(this, "Please enter hip greater than 0", Toast.LENGTH_LONG).show();
    }

    /**
     * Neck stepper, same read, add one and write back pattern.
     */
    private void neckIncrement(View view) {
        int inputId = R.id.neckInput;
        int parseInt = NumberInput.parseOrZero(((EditText) findCachedView(inputId)).getText().toString());
        this.neck = parseInt;
        this.neck = parseInt + 1;
        ((EditText) findCachedView(inputId)).setText(String.valueOf(this.neck));
    }

    /**
     * Guarded neck decrement, refusing to go below 0.
     */
    private void neckDecrement(View view) {
        int inputId = R.id.neckInput;
        int parseInt = NumberInput.parseOrZero(((EditText) findCachedView(inputId)).getText().toString());
        this.neck = parseInt;
        if (parseInt > 0) {
            this.neck = parseInt - 1;
            ((EditText) findCachedView(inputId)).setText(String.valueOf(this.neck));
            return;
        }
        Toast.makeText(this, "Please enter neck greater than 0", Toast.LENGTH_LONG).show();
    }

    // Only subscribers get the result; everyone else sees the upgrade dialog.
    private void computeResult(View view) {
        double bodyFat;
        // The subscription is checked before any field is read, so non-subscribers never trigger
        // the input toasts.
        if (BillingHelper.isSubscriptionActive(this)) {
            // Each field is trimmed before parsing, so surrounding spaces still parse as a number.
            this.age = NumberInput.parseOrZero(StringsKt.trim(((EditText) findCachedView(R.id.ageInput)).getText().toString()).toString());
            this.weight = NumberInput.parseOrZero(StringsKt.trim(((EditText) findCachedView(R.id.weightInput)).getText().toString()).toString());
            this.height = NumberInput.parseOrZero(StringsKt.trim(((EditText) findCachedView(R.id.heightInput)).getText().toString()).toString());
            this.abdomen = NumberInput.parseOrZero(StringsKt.trim(((EditText) findCachedView(R.id.abdomenInput)).getText().toString()).toString());
            // Every field is parsed before any is range-checked; an empty or non-numeric field
            // reads as 0, which the check below refuses.
            this.hip = NumberInput.parseOrZero(StringsKt.trim(((EditText) findCachedView(R.id.hipInput)).getText().toString()).toString());
            int parseInt = NumberInput.parseOrZero(StringsKt.trim(((EditText) findCachedView(R.id.neckInput)).getText().toString()).toString());
            this.neck = parseInt;
            // Neck is tested through the local copy, which holds the same value as this.neck.
            if (this.age <= 0 || this.height <= 0 || this.weight <= 0 || this.abdomen <= 0 || this.hip <= 0 || parseInt <= 0) {
                Toast.makeText(this, "Please enter age, height, abdomen, hip, neck and weight greater than 0", Toast.LENGTH_LONG).show();
                return;
            }
            // Body-fat percentage from circumference measurements and height
            if (this.isMale) {
                // For men the log10 term takes abdomen minus neck, so that difference must be
                // positive.
                if (this.abdomen <= this.neck) {
                    Toast.makeText(this, "Please enter abdomen greater than neck", Toast.LENGTH_LONG).show();
                    return;
                }
                // Male worked example: abdomen 90, neck 40, height 180 gives log10(50) of about
                // 1.699, density about 1.0324 minus 0.3241 = 0.7083, plus 0.15456 times log10(180)
                // of about 2.255 for a divisor near 1.0569, and 495 divided by that minus 450 is
                // about 18.36 percent.
                double numerator = 495;
                double abdomenValue = this.abdomen;
                double neckValue = this.neck;
                double density = 1.0324d - (Math.log10(abdomenValue - neckValue) * 0.19077d);
                double heightLog = Math.log10(this.height);
                bodyFat = (numerator / (density + (heightLog * 0.15456d))) - 450;
            } else {
                // Female worked example: abdomen 80, neck 35, hip 100, height 165 gives a combined
                // value of 145, log10 about 2.161 and log10(165) about 2.217, so the divisor is
                // 1.29579 minus 0.75657 plus 0.49006, about 1.0293, and the result is about 30.9
                // percent.
                double numerator = 495;
                double abdomenValue = this.abdomen;
                double neckValue = this.neck;
                double circumference = (abdomenValue - neckValue) + this.hip;
                double circumferenceLog = Math.log10(circumference);
                double heightLog = Math.log10(this.height);
                bodyFat = (numerator / (1.29579d - (circumferenceLog * 0.35004d) + (heightLog * 0.221d))) - 450;
            }
            double weightValue = this.weight;
            double hundred = 100;
            // Fat mass is the percentage applied to weight; with weight 80 and 18.36 percent it is
            // about 14.69, leaving lean mass about 65.31.
            double fatMass = (weightValue * bodyFat) / hundred;
            double totalWeight = this.weight;
            // Each value is scaled by 100, rounded and later divided by 100 to keep two decimals;
            // String.valueOf on the double then shows a whole result with a trailing ".0".
            double fatPercent = MathKt.roundToInt(100.0d * bodyFat);
            double fatMassRounded = Math.round(100.0d * fatMass);
            double leanMass = Math.round((totalWeight - fatMass) * 100.0d);
            ((TextView) findCachedView(R.id.fatPercentText)).setText(String.valueOf(fatPercent / 100.0d));
            ((TextView) findCachedView(R.id.fatMassText)).setText(String.valueOf(fatMassRounded / 100.0d));
            ((TextView) findCachedView(R.id.leanMassText)).setText(String.valueOf(leanMass / 100.0d));
            // Ends the subscriber path so the upgrade dialog below is shown only to
            // non-subscribers.
            return;
        }
        // Shows the dialog made in initialize; no input is read on this path.
        mDialog.show();
    }

    private void initialize() {
        // Builds the upgrade prompt once, with the AlertDialogTheme style applied.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        alertDialogBuilder.setCancelable(false);
        String string = getResources().getString(R.string.calculator_upgrade);
        // Puts "Fat" into the shared calculator upgrade message through String.format.
        String format = String.format(string, "Fat");
        alertDialogBuilder.setMessage(format);
        // Yes hands the dialog to openVipScreen, which closes it and opens the VIP screen.
        alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                openVipScreen(FatCalculatorActivity.this, dialogInterface, i);
            }
        });
        // Cancel only closes the dialog and leaves the calculator as it was.
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                dismissDialog(dialogInterface, i);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        this.mDialog = alertDialog;
    }

    /**
     * Closes the dialog, when given one, before starting VipActivity; this screen is not finished,
     * so returning from VIP comes back to it.
     */
    private static final void openVipScreen(FatCalculatorActivity fatCalculatorActivity, DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        fatCalculatorActivity.startActivity(new Intent(fatCalculatorActivity, VipActivity.class));
    }

    /**
     * Called only from the cancel button, which always passes the dialog being dismissed.
     */
    private static final void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    // Looks up a view by id, remembering it for later calls.
    public View findCachedView(int i) {
        // A missing id returns null without a map entry, so later calls try findViewById again;
        // only views that were found are cached.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
