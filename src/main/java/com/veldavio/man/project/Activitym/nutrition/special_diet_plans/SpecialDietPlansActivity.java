/*
 * Lists the diet plans named in a string array resource and sends each tap either to the detail
 * screen or to an upgrade prompt. onCreate inflates the layout, then setupContent builds the list
 * adapter and the upgrade dialog, and only then wires the back button. The dialog has to exist
 * before any selection, because onDaySelected shows it directly. The adapter receives this
 * activity as its DaySelectListener, so taps come back through onDaySelected with a position that
 * also indexes titleDiets.
 */
package com.veldavio.man.project.Activitym.nutrition.special_diet_plans;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DaySelectListener;
import app.ui.list.DietPlanAdapter;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.BillingHelper;
import com.veldavio.man.project.Activitym.VipActivity;
import com.veldavio.man.project.Utilsm.AlarmScheduler;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SpecialDietPlansActivity extends androidx.appcompat.app.AppCompatActivity implements DaySelectListener {
    /**
     * Plan titles, loaded once in setupContent; onDaySelected indexes this array with the selected
     * position, so the adapter's positions must line up with it.
     */
    private String[] titleDiets;
    private DietPlanAdapter dietPlanAdapter;
    /**
     * Built once, not cancelable, and reused for every selection made without an active
     * subscription.
     */
    private AlertDialog upgradeDialog;
    /**
     * Views found by id, kept for reuse by findCachedViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private void setBackListener() {
        final SpecialDietPlansActivity specialDietPlansActivity = this;
        ((ImageView) findCachedViewById(R.id.btnBack)).setOnClickListener((view) -> {
            onBackClick(specialDietPlansActivity,view);
        });
    }

    private static  final void onBackClick( SpecialDietPlansActivity specialDietPlansActivity,View view) {
        specialDietPlansActivity.onBackPressed();

    }

    private final void setupContent() {
        final String[] titleDiet = getResources().getStringArray(R.array.title_diet_plan);
        titleDiets = titleDiet;
        // The activity is passed twice: once as the context and once as the listener that receives
        // selections.
        dietPlanAdapter = new DietPlanAdapter(this, titleDiets,this);
        ((RecyclerView) findCachedViewById(R.id.rvDietPlan)).setAdapter(dietPlanAdapter);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Back presses and outside taps do not close the dialog, so it closes only through its two
        // buttons.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(getResources().getString(R.string.goto_vip));
        final SpecialDietPlansActivity specialDietPlansActivity = this;
        alertDialogBuilder.setPositiveButton(android.R.string.yes, (dialog, which) -> onVipClick(specialDietPlansActivity,dialog, which));

        alertDialogBuilder.setNegativeButton(android.R.string.cancel,(dialog, which) -> onCancelClick(dialog, which));

        upgradeDialog = alertDialogBuilder.create();


    }

    /**
     * Dismisses the dialog when one is given, then opens VipActivity on top of this screen.
     */
    private static final void onVipClick(SpecialDietPlansActivity specialDietPlansActivity,DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        specialDietPlansActivity.startActivity(new Intent(specialDietPlansActivity, VipActivity.class));

    }

    /**
     * Closes the dialog and leaves the user on the plan list.
     */
    private static final void onCancelClick(DialogInterface dialog, int which) {

        dialog.dismiss();



    }


    /**
     * Opens the selected diet plan for premium users, otherwise offers the upgrade.
     *
     * @param pos index of the selected diet plan
     */
    @Override
    public void onDaySelected(int pos) {
        boolean premiumEnabled = BillingHelper.isSubscriptionActive(this);
        if(premiumEnabled) {
            Intent intent = new Intent(this,SpecialDietPlansDetailActivity.class);
            // The detail screen reads the chosen plan under AlarmScheduler.KEY_DAY.
            intent.putExtra(AlarmScheduler.KEY_DAY, pos);
            // The plan's title is sent under KEY_TITLE alongside its index; for example, pos 2
            // sends titleDiets[2].
            intent.putExtra(AlarmScheduler.KEY_TITLE, titleDiets[pos]);
            startActivity(intent);
        }
        else{
            upgradeDialog.show();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_diet_plans);
        // Runs before setBackListener, so the list and the dialog are ready before any handler can
        // fire.
        setupContent();
        setBackListener();
    }

    /**
     * Returns the view for an id from viewCache, falling back to findViewById and storing the
     * result. A missing view returns null and is not stored, so later calls look it up again.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = ((View) map.get(Integer.valueOf(i)));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            } else {
                map.put(Integer.valueOf(i), findViewById);
                return findViewById;
            }
        } else {
            return view;
        }

    }

}
