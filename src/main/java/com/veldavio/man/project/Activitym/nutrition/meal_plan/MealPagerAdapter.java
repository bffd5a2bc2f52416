/*
 * Supplies the two pages of the day meal pager, each a MealPlanFragment for the same day.
 */
package com.veldavio.man.project.Activitym.nutrition.meal_plan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class MealPagerAdapter extends FragmentPagerAdapter {
    
    private FragmentManager fragmentManager;
    private int day;

    public MealPagerAdapter(FragmentManager manager, int day) {
        super(manager);
        this.fragmentManager = manager;
        this.day = day;
    }

    @Override
    public int getCount() {
        // Two pages, matching the two tabs labelled in DayMealDetailActivity.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
         // Page 0 gets diet type 0 and every other position gets type 1.
         return position == 0 ? new MealPlanFragment(this.day, 0) : new MealPlanFragment(this.day, 1);
    }
    
}
