/*
 * Shows one chosen diet plan as a tabbed pager of meal pages. setupViewPager reads the plan index
 * from the launching intent, shows it as a 1-based heading and attaches a MealDaysPagerAdapter. It
 * then links the TabLayout to the ViewPager and labels the tabs from a string array resource. The
 * labels must be set after setupWithViewPager, since that call builds the tabs from the adapter
 * and would replace earlier text. Views are looked up through viewCache.
 */
package com.veldavio.man.project.Activitym.nutrition.special_diet_plans;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Utilsm.AlarmScheduler;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SpecialDietPlansDetailActivity extends androidx.appcompat.app.AppCompatActivity {
    private MealDaysPagerAdapter viewPagerAdapter;
    /**
     * Filled lazily by findCachedViewById; only views that were found are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private void setBackListener() {
        final SpecialDietPlansDetailActivity specialDietPlansDetailActivity = this;
        ((ImageView) findCachedViewById(R.id.btnBack)).setOnClickListener((view) -> {
            onBackClick(specialDietPlansDetailActivity,view);
        });
    }

    private static   final void onBackClick( SpecialDietPlansDetailActivity specialDietPlansDetailActivity,View view) {
        specialDietPlansDetailActivity.onBackPressed();
    }

    private final void setupViewPager() {
        // Falls back to plan 0 when the launching intent carries no KEY_DAY extra.
        int position = getIntent().getIntExtra(AlarmScheduler.KEY_DAY, 0);
        // Tab labels: entry i names tab i.
        final String[] titleFood = getResources().getStringArray(R.array.list_time_food);
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        // The heading set below shows position + 1, so index 2 appears as the day string followed
        // by " 3".
        viewPagerAdapter = new MealDaysPagerAdapter(supportFragmentManager, position);

        ((TextView) findCachedViewById(R.id.tvDay)).setText(getString(R.string.day) + " " + (position+1));
        ((ViewPager) findCachedViewById(R.id.viewPager)).setAdapter(viewPagerAdapter);
        ((TabLayout) findCachedViewById(R.id.tabLayout)).setupWithViewPager((ViewPager)findCachedViewById(R.id.viewPager));
        int length = titleFood.length;

        // Labels one tab per string in the array. getTabAt returns null past the last tab, so
        // surplus strings are skipped, and tabs beyond the array's length keep whatever setup gave
        // them.
        for (int i = 0; i < length; i++) {
            TabLayout.Tab title = ((TabLayout) findCachedViewById(R.id.tabLayout)).getTabAt(i);
            if (title != null) {
                title.setText(titleFood[i]);
            }
        }

        ((ViewPager) findCachedViewById(R.id.viewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            // Re-selects the page that was just selected, through the cached ViewPager.
            @Override
            public void onPageSelected(int i) {
                ((ViewPager) findCachedViewById(R.id.viewPager)).setCurrentItem(i);
            }
        });

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_special_diet_plans_detail);
        // Needs the layout set just above, because every lookup inside goes through findViewById.
        setupViewPager();
        setBackListener();
    }

    /**
     * Returns the cached view for an id, or finds and caches it. A null result is returned without
     * caching.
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
