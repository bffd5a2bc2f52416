/*
 * Shows the food calories screen, whose only wiring is a back button that hands control to the
 * activity's normal back handling. Views are looked up through a per-activity cache keyed by
 * resource id.
 */
package com.veldavio.man.project.Activitym.nutrition.food_calories;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gymworkpro.workout.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FoodCaloriesActivity extends AppCompatActivity {

    /**
     * Filled lazily by findCachedViewById; it holds views of the current content view only.
     */
    public Map<Integer,View> viewCache = new LinkedHashMap();

    // Looks up a view by id and caches it once found.
    public View findCachedViewById(int num) {
        View view = (View)viewCache.get(Integer.valueOf(num));
        if(view == null) {
            View cachedView = findViewById(num);
            // A missing view is not stored, so a later call with the same id searches the
            // hierarchy again instead of getting a cached null.
            if(cachedView == null) {
                return null;
            }
            viewCache.put(Integer.valueOf(num), cachedView);
            return cachedView;
        }
        return view;
    }

    private static final void onBackClicked(FoodCaloriesActivity activity, View view){
        activity.onBackPressed();
    }

    @Override 
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        // Must run before the lookup below, or findCachedViewById returns null and the cast call
        // throws.
        setContentView(R.layout.activity_food_calories);
        ((ImageView)findCachedViewById(R.id.backButton)).setOnClickListener(view -> onBackClicked(this, view));
    }
}
