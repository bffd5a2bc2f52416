/*
 * Estimates resting energy needs from sex, age, weight and height, and shows the result only when
 * a subscription is active. onCreate inflates the layout, starts the banner ad, builds the upgrade
 * dialog and wires the controls, in that order, so the dialog exists before calculate can run. The
 * sex toggles restyle both choices and set is_male, the one input calculate takes from the class
 * rather than from a text field. Age, weight and height are parsed again from their fields on
 * every click. Each stepper changes its field by one and refuses to go below 0.
 */
package com.veldavio.man.project.Activitym.utility.metabolic;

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

public final class MetabolicActivity extends AppCompatActivity {
    /**
     * Built once in createUpgradeDialog and shown each time calculate finds no active
     * subscription.
     */
    private AlertDialog mDialog;
    private int weight;
    private int height;
    private int age;
    /**
     * Starts true, so the male constant is used until the female option is tapped.
     */
    private boolean is_male = true;
    /**
     * Maps a view id to its view and is filled lazily by findView; entries are never removed.
     */
    public Map<Integer, View> views = new LinkedHashMap();

    /**
     * Age starts at 18, but increaseAge, decreaseAge and calculate each parse the age field before
     * using it, so this value is overwritten before it is read.
     */
    public MetabolicActivity() {
        this.age = 18;
    }

    /**
     * Every listener delegates to a static handler that receives the activity. The ids must all
     * exist in activity_metabolic, because findView's result is cast and used with no null check.
     */
    private final void bindClickListeners() {
        MetabolicActivity activity = this;

        ((ImageView) this.findView(R.id.backButton)).setOnClickListener(view -> {
            MetabolicActivity.goBack(activity, view);
        });

        ((RelativeLayout) this.findView(R.id.maleLayout)).setOnClickListener(view -> {
            MetabolicActivity.selectMale(activity, view);
        });

        ((RelativeLayout) this.findView(R.id.femaleLayout)).setOnClickListener(view -> {
            MetabolicActivity.selectFemale(activity, view);
        });

        ((ImageView) this.findView(R.id.weightIncrease)).setOnClickListener(view -> {
            MetabolicActivity.increaseWeight(activity, view);
        });

        ((ImageView) this.findView(R.id.weightDecrease)).setOnClickListener(view -> {
            MetabolicActivity.decreaseWeight(activity, view);
        });

        ((ImageView) this.findView(R.id.heightIncrease)).setOnClickListener(view -> {
            MetabolicActivity.increaseHeight(activity, view);
        });

        ((ImageView) this.findView(R.id.heightDecrease)).setOnClickListener(view -> {
            MetabolicActivity.decreaseHeight(activity, view);
        });

        ((ImageView) this.findView(R.id.ageIncrease)).setOnClickListener(view -> {
            MetabolicActivity.increaseAge(activity, view);
        });
        ((ImageView) this.findView(R.id.ageDecrease)).setOnClickListener(view -> {
            MetabolicActivity.decreaseAge(activity, view);
        });

        ((Button) this.findView(R.id.calculateButton)).setOnClickListener(view -> {
            MetabolicActivity.calculate(activity, view);
        });

    }

    private static final void decreaseAge(MetabolicActivity activity, View view) {
        // An empty or non-numeric field counts as 0 in each stepper.
        activity.age = NumberInput.parseOrZero(((EditText) activity.findView(R.id.ageInput)).getText().toString());
        // Age has the same floor as the other steppers: at 0 the field stays as it is and a toast
        // is shown.
        if (activity.age > 0) {
            activity.age = activity.age - 1;
            ((EditText) activity.findView(R.id.ageInput)).setText(String.valueOf(activity.age));
        }else {
            Toast.makeText(activity, "Please enter age greater than 0", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The three inputs are parsed before the checks, so the values typed into the fields are used
     * even if no stepper was touched.
     */
    private static final void calculate(MetabolicActivity activity, View view) {
            if (BillingHelper.isSubscriptionActive(activity)){
                activity.age = NumberInput.parseOrZero(((EditText) activity.findView(R.id.ageInput)).getText().toString());
                activity.weight = NumberInput.parseOrZero(((EditText) activity.findView(R.id.weightInput)).getText().toString());
                activity.height = NumberInput.parseOrZero(((EditText) activity.findView(R.id.heightInput)).getText().toString());
                // Each of the three checks must pass. Any value of 0 or below stops the
                // calculation with the same toast, which does not name the failing field.
                if (activity.age > 0) {
                    if (activity.height > 0) {
                        if (activity.weight > 0) {
                            // One of the two branches always replaces the initial 0.0. The sum is
                            // shown unrounded through String.valueOf, so 1648.75 prints as is and
                            // a whole result such as 1600 prints as 1600.0.
                            double value = 0.0;
                            // Same terms for both sexes; only the constant differs
                            if (activity.is_male) {
                                // Mifflin-St Jeor, height in cm. Example, male, 70 kg, 175 cm,
                                // age 30: 700 + 1093.75 - 150 + 5 = 1648.75.
                                value = (double) (10 * activity.weight) + (double) activity.height * 6.25 - (double) (5 * activity.age) + 5;
                            } else {
                                // Same example for a female: 700 + 1093.75 - 150 - 161 = 1482.75.
                                value = (double) (10 * activity.weight) + (double) activity.height * 6.25 - (double) (5 * activity.age) - 161;
                            }
                            ((TextView) activity.findView(R.id.resultText)).setText(String.valueOf(value));
                        } else {
                            Toast.makeText(activity, "Please enter age, height and weight greater than 0", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(activity, "Please enter age, height and weight greater than 0", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "Please enter age, height and weight greater than 0", Toast.LENGTH_LONG).show();
                }
            } else {
                // Non-subscribers reach only this dialog; no result is computed for them.
                activity.mDialog.show();
            }
    }

    private static final void goBack(MetabolicActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Restyles both options in one step so that only the male option looks selected, then sets the
     * flag that calculate reads. The clicked view itself is not used.
     */
    private static final void selectMale(MetabolicActivity activity, View view) {
        // The selected male option gets the white icon and female the blue one.
        Drawable maleDrawable = activity.getResources().getDrawable(R.drawable.male_white);
        Drawable femaleDrawable = activity.getResources().getDrawable(R.drawable.female_blue);
        ((TextView) activity.findView(R.id.maleText)).setCompoundDrawablesWithIntrinsicBounds(null, maleDrawable, null, null);
        ((TextView) activity.findView(R.id.femaleText)).setCompoundDrawablesWithIntrinsicBounds(null, femaleDrawable, null, null);

        ((TextView) activity.findView(R.id.maleText)).setTextColor(Color.WHITE);
        ((TextView) activity.findView(R.id.femaleText)).setTextColor(Color.BLUE);

        ((RelativeLayout) activity.findView(R.id.maleLayout)).setBackgroundResource(R.drawable.bg_circle_blue);
        ((RelativeLayout) activity.findView(R.id.femaleLayout)).setBackgroundResource(R.drawable.bg_gender_circle);
        // Set after the restyling. The icons have no effect on the result; only this flag changes
        // which constant calculate adds.
        activity.is_male = true;
    }

    /**
     * Mirror of selectMale: male gets the blue icon and the plain circle, female the white icon
     * and the blue circle, then the flag is cleared.
     */
    private static final void selectFemale(MetabolicActivity activity, View view) {
        Drawable maleDrawable = activity.getResources().getDrawable(R.drawable.male_blue);
        Drawable femaleDrawable = activity.getResources().getDrawable(R.drawable.female_white);
        ((TextView) activity.findView(R.id.maleText)).setCompoundDrawablesWithIntrinsicBounds(null, maleDrawable, null, null);
        ((TextView) activity.findView(R.id.femaleText)).setCompoundDrawablesWithIntrinsicBounds(null, femaleDrawable, null, null);

        ((TextView) activity.findView(R.id.maleText)).setTextColor(Color.BLUE);
        ((TextView) activity.findView(R.id.femaleText)).setTextColor(Color.WHITE);
        ((RelativeLayout) activity.findView(R.id.maleLayout)).setBackgroundResource(R.drawable.bg_gender_circle);
        ((RelativeLayout) activity.findView(R.id.femaleLayout)).setBackgroundResource(R.drawable.bg_circle_blue);
        // False makes calculate subtract 161 instead of adding 5, which lowers the result by 166
        // for the same inputs.
        activity.is_male = false;
    }

    /**
     * Reads the field, adds one and writes it back. The text field stays the source of truth, and
     * there is no upper limit.
     */
    private static final void increaseWeight(MetabolicActivity activity, View view) {
        activity.weight = NumberInput.parseOrZero(((EditText) activity.findView(R.id.weightInput)).getText().toString());
        activity.weight = activity.weight + 1;
        ((EditText) activity.findView(R.id.weightInput)).setText(String.valueOf(activity.weight));
    }

    /**
     * At 0 it only shows a toast and leaves the text untouched, so an empty field stays empty.
     */
    private static final void decreaseWeight(MetabolicActivity activity, View view) {
        activity.weight = NumberInput.parseOrZero(((EditText) activity.findView(R.id.weightInput)).getText().toString());
        if (activity.weight > 0) {
            activity.weight = activity.weight - 1;
            ((EditText) activity.findView(R.id.weightInput)).setText(String.valueOf(activity.weight));
        } else {
            Toast.makeText(activity, "Please enter weight greater than 0", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Height works like weight: the field is parsed again, increased by one and written back.
     */
    private static final void increaseHeight(MetabolicActivity activity, View view) {
        activity.height = NumberInput.parseOrZero(((EditText) activity.findView(R.id.heightInput)).getText().toString());
        activity.height = activity.height + 1;
        ((EditText) activity.findView(R.id.heightInput)).setText(String.valueOf(activity.height));
    }

    /**
     * Refuses to go below 0, matching the weight and age steppers.
     */
    private static final void decreaseHeight(MetabolicActivity activity, View view) {
        activity.height = NumberInput.parseOrZero(((EditText) activity.findView(R.id.heightInput)).getText().toString());
        if (activity.height > 0) {
            activity.height = activity.height - 1;
            ((EditText) activity.findView(R.id.heightInput)).setText(String.valueOf(activity.height));
        } else {
            Toast.makeText(activity, "Please enter height greater than 0", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * No ceiling on age, so each tap adds one more year.
     */
    private static final void increaseAge(MetabolicActivity activity, View view) {
        activity.age = NumberInput.parseOrZero(((EditText) activity.findView(R.id.ageInput)).getText().toString());
        activity.age = activity.age + 1;
        ((EditText) activity.findView(R.id.ageInput)).setText(String.valueOf(activity.age));

    }

    /**
     * The dialog cannot be cancelled by back or an outside tap; only Yes or Cancel closes it.
     */
    private final void createUpgradeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

        // Builder is configured before create() makes the dialog.
        builder.setCancelable(false);
        String upgradeFormat = this.getResources().getString(R.string.calculator_upgrade);
        // The screen's name fills the placeholder in the shared calculator_upgrade text.
        String upgrage = String.format(upgradeFormat, "Metabolic");

        builder.setMessage(upgrage);

        MetabolicActivity activity = this;
        int i = android.R.string.yes;
        builder.setPositiveButton(i, (dialogInterface, i1) -> {
            MetabolicActivity.onUpgradeConfirmed(activity, dialogInterface, i1);
        });

        int i1 = android.R.string.cancel;
        builder.setNegativeButton(i1, (dialogInterface, i2) -> {
            MetabolicActivity.onUpgradeCancelled(dialogInterface, i2);
        });
        AlertDialog alertDialog = builder.create();
        this.mDialog = alertDialog;

    }


    /**
     * Dismisses the dialog before opening VipActivity, so it is not still showing when the user
     * returns.
     */
    private static final void onUpgradeConfirmed(MetabolicActivity activity, DialogInterface dialog, int which) {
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
     * Uses findViewById directly, so the ad view never enters the views cache. A failed load hides
     * the banner and a successful one shows it; the remaining callbacks are empty.
     */
    private final void loadAd() {
        final AdView myAdView = (AdView) findViewById(R.id.adView);
        myAdView.loadAd(new AdRequest.Builder().build());
        myAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                myAdView.setVisibility(View.GONE);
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
     * Falls back to findViewById only on a cache miss. A missing id returns null and is not
     * cached, so a later call searches the layout again.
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
     * The layout must be set before the ad, the dialog and the listeners touch views or resources.
     * Creating the dialog before binding listeners ensures calculate never finds mDialog null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metabolic);
        this.loadAd();
        this.createUpgradeDialog();
        this.bindClickListeners();
    }
}
