/*
 * Lists diet plans by title and opens a chosen day's details only when a subscription is active;
 * otherwise it shows a prompt that leads to the VIP screen. onCreate inflates the layout first.
 * initViews then loads the titles, builds the adapter that reports taps back through
 * onDaySelected, and creates the prompt dialog once. initListeners wires the back button.
 */
package com.veldavio.man.project.Activitym.nutrition.diet_plans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DaySelectListener;
import app.ui.list.DietPlanAdapter;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.BillingHelper;
import com.veldavio.man.project.Activitym.VipActivity;
import com.veldavio.man.project.Utilsm.AlarmScheduler;

public final class DietPlanActivity extends AppCompatActivity implements DaySelectListener {

    private String[] titleDiets;

    private DietPlanAdapter dietPlanAdapter;

    private AlertDialog dialog;

    private void initListeners() {
        final Activity mActivity = this;

        ImageView imageView = (ImageView) findViewById(R.id.backButton);
        imageView.setOnClickListener(v -> mActivity.onBackPressed());

    }

    private void initViews() {
        // The list rows use this array, and onDaySelected indexes it with the tapped day, so a day
        // outside its range throws.
        titleDiets = getResources().getStringArray(R.array.title_diet_plan);

        dietPlanAdapter = new DietPlanAdapter(this, titleDiets, this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.dietPlanList);
        recyclerView.setAdapter(dietPlanAdapter);

        // Dialog that sends the user to the VIP screen
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(getResources().getString(R.string.goto_vip));
        // Here dialog is the callback's DialogInterface parameter, which shadows the field of the
        // same name.
        alertDialogBuilder.setPositiveButton(android.R.string.yes, (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            startActivity(new Intent(DietPlanActivity.this, VipActivity.class));
        });
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        // Built once and reused on each locked tap; because it is not cancelable, only its two
        // buttons close it.
        dialog = alertDialogBuilder.create();
    }

    @Override
    public void onDaySelected(int day) {
        // Checked on every tap, so a subscription bought after the screen opened takes effect
        // without reopening it.
        if (BillingHelper.isSubscriptionActive(this)) {
            Intent intent = new Intent(DietPlanActivity.this, DietPlanDetailActivity.class);
            // The detail screen uses DAY to index its own resource arrays; for example, day 2 also
            // sends titleDiets[2] as the title.
            intent.putExtra(AlarmScheduler.DAY, day);
            intent.putExtra(AlarmScheduler.DAY_TITLE, titleDiets[day]);
            startActivity(intent);
        } else {
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_diet_plan);

        // Runs after setContentView because findViewById needs the inflated layout, and before any
        // tap because onDaySelected uses titleDiets and dialog.
        initViews();
        initListeners();
    }
}
