/*
 * Lists the meal plan days in a two-column grid and opens the detail screen for a tapped day, but
 * only while BillingHelper reports an active subscription. Otherwise a non-cancelable dialog
 * offers the VIP screen. The day chosen in onDaySelected is held in a field that openDayDetail
 * passes on as the EXTRA_DAY extra. initViews builds both the adapter and the dialog, so
 * onDaySelected relies on onCreate having already run.
 */
package com.veldavio.man.project.Activitym.nutrition.meal_plan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.DayListAdapter;
import app.callbacks.DaySelectListener;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.BillingHelper;
import com.veldavio.man.project.Activitym.VipActivity;
import com.veldavio.man.project.Utilsm.Constants;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DaysMealPlanActivity extends AppCompatActivity implements DaySelectListener {

    private DayListAdapter mAllDayAdapter;
    /**
     * Set just before openDayDetail, which reads it; it keeps the last day opened.
     */
    private int day;
    private AlertDialog mDialog;
    public Map<Integer,View> viewCache = new LinkedHashMap();

    private final void openDayDetail() {
        Intent intent = new Intent(this, DayMealDetailActivity.class);
        // DayMealDetailActivity reads this key with a default of 0.
        intent.putExtra(Constants.EXTRA_DAY, this.day);
        startActivity(intent);
    }
    
    private final void bindClickListeners() {
        ((ImageView)this.findCachedViewById(R.id.backButton)).setOnClickListener(view -> onBackClicked(DaysMealPlanActivity.this, view));
    }

    // Looks up a view by id and caches it once found.
    public View findCachedViewById(int num){
        Map map = this.viewCache;
        Object cached = map.get(Integer.valueOf(num));
        if(cached == null) {
            View view = this.findViewById(num);
            if(view == null) {
                return null;
            }
            map.put(Integer.valueOf(num), view);
            return view;
        }
        else return (View)cached;
    }
    
    private final void initViews() {
        // The activity is passed as the DaySelectListener, so day taps arrive in onDaySelected.
        this.mAllDayAdapter = new DayListAdapter(this, this);
        ((RecyclerView)this.findCachedViewById(R.id.daysRecyclerView)).setLayoutManager(new GridLayoutManager(this, 2));
        ((RecyclerView)findCachedViewById(R.id.daysRecyclerView)).setAdapter(mAllDayAdapter);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through one of its two buttons, both of which
        // dismiss it.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(this.getResources().getString(R.string.goto_vip));
        alertDialogBuilder.setPositiveButton(android.R.string.yes, (dialog , which) -> goToVip(DaysMealPlanActivity.this , dialog , which));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, (dialog , which) -> cancelVipDialog(dialog , which));
        AlertDialog dialog = alertDialogBuilder.create();
        // Built once and reused; each non-subscriber tap calls show on this same instance.
        this.mDialog = dialog;
    }
    
    private final static void goToVip(DaysMealPlanActivity activity, DialogInterface dialog, int which){
        // The dialog is dismissed before the VIP screen starts so it is not left open when the
        // user returns.
        if(dialog != null){
            dialog.dismiss();
        }
        Intent goToVIP = new Intent(activity, VipActivity.class);
        activity.startActivity(goToVIP);
    }

    private final static void onBackClicked(DaysMealPlanActivity activity, View view){
        activity.onBackPressed();
    }

    //close alert dialog
    private final static void cancelVipDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    @Override 
    public void onDaySelected(int day){
        // The day is stored and the detail opened only on this branch; non-subscribers leave the
        // stored day unchanged.
        if(BillingHelper.isSubscriptionActive(this)){
            this.day = day;
            openDayDetail();
        }else{
            mDialog.show();
        }
    }
        
    @Override 
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        // Inflation must come before initViews, whose view lookups would otherwise return null.
        setContentView(R.layout.activity_days_meal_plan);
        initViews();
        bindClickListeners();
    }
    
}
