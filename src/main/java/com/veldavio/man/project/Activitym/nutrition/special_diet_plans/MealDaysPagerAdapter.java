/*
 * Supplies the detail screen's pager with a fixed number of pages, each a new MealPlanFragment
 * built from the plan index given at construction plus a second argument chosen by page position.
 */
package com.veldavio.man.project.Activitym.nutrition.special_diet_plans;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.veldavio.man.project.Activitym.nutrition.meal_plan.MealPlanFragment;

public final class MealDaysPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private int dayIndex;

    public MealDaysPagerAdapter(FragmentManager fragmentManager, int dayIndex) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.dayIndex = dayIndex;
    }

    @Override
    public int getCount() {
        return 7;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 passes 0 as the second argument and every other position passes 1, so
        // position 3 yields MealPlanFragment(dayIndex, 1).
        return position == 0 ? new MealPlanFragment(this.dayIndex, 0) : new MealPlanFragment(this.dayIndex, 1);
    }
}
