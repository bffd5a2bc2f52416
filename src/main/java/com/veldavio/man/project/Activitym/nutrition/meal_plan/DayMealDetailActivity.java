/*
 * Shows one day's meal plan as a two-page pager with a tab for each diet. The day index comes in
 * through the launching intent and is shared by the title text and by the MealPagerAdapter. The
 * adapter creates one MealPlanFragment per page. onCreate must inflate the layout before initViews
 * and bindClickListeners, since both resolve views through the id cache.
 */
package com.veldavio.man.project.Activitym.nutrition.meal_plan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Utilsm.Constants;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DayMealDetailActivity extends AppCompatActivity {

    /**
     * Built in initViews with the day from the intent and attached to the view pager there.
     */
    private MealPagerAdapter mViewPaperDaysMealAdapter;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private final void bindClickListeners() {
        ((ImageView) findCachedViewById(R.id.backButton)).setOnClickListener((view) -> onBackClicked(DayMealDetailActivity.this, view));
    }

    private static final void onBackClicked(DayMealDetailActivity activity, View view){
        activity.onBackPressed();
    }

    private final void initViews() {
        // Defaults to day 0 when the extra is absent; the title adds one, so extra 4 shows "Day
        // 5".
        int day = this.getIntent().getIntExtra(Constants.EXTRA_DAY, 0);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        this.mViewPaperDaysMealAdapter = new MealPagerAdapter(fragmentManager, day);
        ((TextView) this.findCachedViewById(R.id.dayTitleText)).setText(this.getString(R.string.day) + " " + (day + 1));
        ((ViewPager) this.findCachedViewById(R.id.viewPager)).setAdapter(this.mViewPaperDaysMealAdapter);
        ((TabLayout) this.findCachedViewById(R.id.tabLayout)).setupWithViewPager((ViewPager) this.findCachedViewById(R.id.viewPager));
        // Tabs exist only after setupWithViewPager above, which makes one tab per adapter page;
        // the null check covers a pager with fewer pages.
        TabLayout.Tab tabLayout = ((TabLayout) this.findCachedViewById(R.id.tabLayout)).getTabAt(0);
        if (tabLayout != null) {
            tabLayout.setText(this.getString(R.string.standard_diet));
        }

        // Index 1 is the second page, whose fragment MealPagerAdapter builds with diet type 1.
        tabLayout = ((TabLayout) this.findCachedViewById(R.id.tabLayout)).getTabAt(1);
        if (tabLayout != null) {
            tabLayout.setText(this.getString(R.string.vegetarian_diet));
        }
        ((ViewPager) findCachedViewById(R.id.viewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override 
            public void onPageScrolled(int bv, float fv, int vv) {
            }

            @Override 
            public void onPageScrollStateChanged(int bv) {
            }

            @Override 
            public void onPageSelected(int v) {
                ((ViewPager)DayMealDetailActivity.this.findCachedViewById(R.id.viewPager)).setCurrentItem(v);
            }
        });
    }

    // Looks up a view by id and caches it once found.
    public View findCachedViewById(int num) {
        Map map = this.viewCache;
        Object cached = map.get(Integer.valueOf(num));
        View view;
        if (cached == null) {
            view = this.findViewById(num);
            // Ids absent from the layout return null without being cached, so a later lookup tries
            // again.
            if (view == null) {
                return null;
            }
            map.put(Integer.valueOf(num), view);
        } else {
            view = (View)cached;
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Inflation comes first because initViews and bindClickListeners both cast the results of
        // view lookups that would otherwise be null.
        this.setContentView(R.layout.activity_day_meal_detail);
        this.initViews();
        this.bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
