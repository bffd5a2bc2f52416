/*
 * Nutrition page of the bottom navigation: onCreateView inflates fragment_nutrition, then
 * onViewCreated uses bindEntry to wire each of its six buttons to start one nutrition activity.
 * Nothing is passed to the started screens, and the fragment holds no state.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.nutrition.diet_plans.DietPlanActivity;
import com.veldavio.man.project.Activitym.nutrition.food_calories.FoodCaloriesActivity;
import com.veldavio.man.project.Activitym.nutrition.meal_plan.DaysMealPlanActivity;
import com.veldavio.man.project.Activitym.nutrition.protein.ProteinActivity;
import com.veldavio.man.project.Activitym.nutrition.special_diet_plans.SpecialDietPlansActivity;
import com.veldavio.man.project.Activitym.nutrition.tips.TipsActivity;

/**
 * Bottom-navigation page with one entry per nutrition screen.
 */
public class NutritionFragment extends Fragment {

    private void bindEntry(View view, int id, Class<?> screen) {
        // requireContext is read at click time, so it throws if a click arrives after the fragment
        // has been detached.
        view.findViewById(id).setOnClickListener(v -> startActivity(new Intent(requireContext(), screen)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindEntry(view, R.id.btnProtein, ProteinActivity.class);
        bindEntry(view, R.id.btnFoodCalories, FoodCaloriesActivity.class);
        bindEntry(view, R.id.btnTips, TipsActivity.class);
        bindEntry(view, R.id.btnDietPlans, DietPlanActivity.class);
        bindEntry(view, R.id.btnSpecialDietPlans, SpecialDietPlansActivity.class);
        bindEntry(view, R.id.btnMealPlan, DaysMealPlanActivity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nutrition, container, false);
    }
}
