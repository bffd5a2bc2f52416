/*
 * Shows the tips layout and wires its back button to the standard back handling. Views are looked
 * up through a per-activity id cache.
 */
package com.veldavio.man.project.Activitym.nutrition.tips;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gymworkpro.workout.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TipsActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Filled lazily by findCachedViewById; only non-null lookups are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        final TipsActivity tipsActivity = this;
        ((ImageView) findCachedViewById(R.id.btnBack)).setOnClickListener((view) -> {
            onBackClick(tipsActivity,view);
        });


    }

    private static final void onBackClick( final TipsActivity tipsActivity ,View view ) {
        tipsActivity.onBackPressed();
    }

    /**
     * Returns the cached view for an id, or finds and caches it. A null result is returned without
     * caching, so a later call retries.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(i));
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
