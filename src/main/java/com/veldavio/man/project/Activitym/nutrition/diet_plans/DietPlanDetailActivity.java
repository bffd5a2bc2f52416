/*
 * Shows the nutrition breakdown for one day of a diet plan. onCreate inflates the layout, and
 * bindDetailViews then fills it. The title comes straight from the launching intent, and the day
 * index picks one entry from each of a set of string-array resources. Those entries give each
 * food's name, kcal, carbs, protein and fat, the totals for each of three meals, and the day's
 * overall totals. Nothing is computed here: every total shown is read ready-made from its own
 * array, and initListeners makes the back button act like system back.
 */
package com.veldavio.man.project.Activitym.nutrition.diet_plans;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Utilsm.AlarmScheduler;

/**
 * Gets its input only through the intent extras DAY and DAY_TITLE, which
 * DietPlanActivity.onDaySelected supplies.
 */
public final class DietPlanDetailActivity extends AppCompatActivity {

    private void initListeners() {
        final Activity mActivity = this;

        ImageView imageView = (ImageView) findViewById(R.id.backButton);
        // Delegates to onBackPressed, so tapping the arrow behaves the same as the system back
        // key.
        imageView.setOnClickListener(v -> mActivity.onBackPressed());

    }

    /**
     * Each statement looks up one view by id and sets its text to element day of one named array,
     * so the arrays are parallel: entry i of every array describes day i. Every array therefore
     * needs at least day + 1 entries, or indexing throws ArrayIndexOutOfBoundsException. Every id
     * must also exist in activity_diet_plan_detail, or setText is called on null. Rows are grouped
     * as breakfast (oats, banana, milk), then chicken and paddy with the lunch totals arrays, then
     * cottage cheese and peanut butter with the dinner totals arrays. The last row fills
     * totalDietExtra from the fat array.
     */
    private void bindDetailViews() {
        ((TextView) findViewById(R.id.dietTitle)).setText(getIntent()
                .getStringExtra(AlarmScheduler.DAY_TITLE));

        // Defaults to 0 when the extra is absent, so such a launch shows the first entry of every
        // array. For example, DAY = 3 shows the fourth entry of each array, which matches
        // titleDiets[3] sent as the title. The title is read separately, so it is not checked
        // against this index.
        int day = getIntent().getIntExtra(AlarmScheduler.DAY, 0);

        // Breakfast
        ((TextView) findViewById(R.id.breakfastOats))
                .setText(getResources().getStringArray(R.array.title_breakfast_oats)[day]);
        ((TextView) findViewById(R.id.breakfastOatsKcal))
                .setText(getResources().getStringArray(R.array.title_breakfast_oats_kcal)[day]);
        ((TextView) findViewById(R.id.breakfastOatsCarbs))
                .setText(getResources().getStringArray(R.array.title_breakfast_oats_c)[day]);
        ((TextView) findViewById(R.id.breakfastOatsProtein))
                .setText(getResources().getStringArray(R.array.title_breakfast_oats_p)[day]);
        ((TextView) findViewById(R.id.breakfastOatsFat))
                .setText(getResources().getStringArray(R.array.title_breakfast_oats_f)[day]);
        ((TextView) findViewById(R.id.breakfastBanana))
                .setText(getResources().getStringArray(R.array.title_breakfast_banana)[day]);
        ((TextView) findViewById(R.id.breakfastBananaKcal))
                .setText(getResources().getStringArray(R.array.title_breakfast_banana_kcal)[day]);
        ((TextView) findViewById(R.id.breakfastBananaCarbs))
                .setText(getResources().getStringArray(R.array.title_breakfast_banana_c)[day]);
        ((TextView) findViewById(R.id.breakfastBananaProtein))
                .setText(getResources().getStringArray(R.array.title_breakfast_banana_p)[day]);
        ((TextView) findViewById(R.id.breakfastBananaFat))
                .setText(getResources().getStringArray(R.array.title_breakfast_banana_f)[day]);
        ((TextView) findViewById(R.id.breakfastMilk))
                .setText(getResources().getStringArray(R.array.title_breakfast_milk)[day]);
        ((TextView) findViewById(R.id.breakfastMilkKcal))
                .setText(getResources().getStringArray(R.array.title_breakfast_milk_kcal)[day]);
        ((TextView) findViewById(R.id.breakfastMilkCarbs))
                .setText(getResources().getStringArray(R.array.title_breakfast_milk_c)[day]);
        ((TextView) findViewById(R.id.breakfastMilkProtein))
                .setText(getResources().getStringArray(R.array.title_breakfast_milk_p)[day]);
        ((TextView) findViewById(R.id.breakfastMilkFat))
                .setText(getResources().getStringArray(R.array.title_breakfast_milk_f)[day]);
        ((TextView) findViewById(R.id.breakfastTotalKcal))
                .setText(getResources().getStringArray(R.array.title_breakfast_total_kcal)[day]);
        ((TextView) findViewById(R.id.breakfastTotalCarbs))
                .setText(getResources().getStringArray(R.array.title_breakfast_total_c)[day]);
        ((TextView) findViewById(R.id.breakfastTotalProtein))
                .setText(getResources().getStringArray(R.array.title_breakfast_total_p)[day]);
        ((TextView) findViewById(R.id.breakfastTotalFat))
                .setText(getResources().getStringArray(R.array.title_breakfast_total_f)[day]);

        ((TextView) findViewById(R.id.whiteChicken))
                .setText(getResources().getStringArray(R.array.title_white_chicken)[day]);
        ((TextView) findViewById(R.id.whiteChickenKcal))
                .setText(getResources().getStringArray(R.array.title_white_chicken_kcal)[day]);
        ((TextView) findViewById(R.id.whiteChickenCarbs))
                .setText(getResources().getStringArray(R.array.title_white_chicken_c)[day]);
        ((TextView) findViewById(R.id.whiteChickenProtein))
                .setText(getResources().getStringArray(R.array.title_white_chicken_p)[day]);
        ((TextView) findViewById(R.id.whiteChickenFat))
                .setText(getResources().getStringArray(R.array.title_white_chicken_f)[day]);
        ((TextView) findViewById(R.id.paddy))
                .setText(getResources().getStringArray(R.array.title_paddy)[day]);
        ((TextView) findViewById(R.id.paddyKcal))
                .setText(getResources().getStringArray(R.array.title_paddy_kcal)[day]);
        ((TextView) findViewById(R.id.paddyCarbs))
                .setText(getResources().getStringArray(R.array.title_paddy_c)[day]);
        ((TextView) findViewById(R.id.paddyProtein))
                .setText(getResources().getStringArray(R.array.title_paddy_p)[day]);
        ((TextView) findViewById(R.id.paddyFat))
                .setText(getResources().getStringArray(R.array.title_paddy_f)[day]);
        ((TextView) findViewById(R.id.chickenMealTotalKcal))
                .setText(getResources().getStringArray(R.array.title_lunch_total_kcal)[day]);
        ((TextView) findViewById(R.id.chickenMealTotalCarbs))
                .setText(getResources().getStringArray(R.array.title_lunch_total_c)[day]);
        ((TextView) findViewById(R.id.chickenMealTotalProtein))
                .setText(getResources().getStringArray(R.array.title_lunch_total_p)[day]);
        ((TextView) findViewById(R.id.chickenMealTotalFat))
                .setText(getResources().getStringArray(R.array.title_lunch_total_f)[day]);

        ((TextView) findViewById(R.id.cottageCheese))
                .setText(getResources().getStringArray(R.array.title_cottage_cheese)[day]);
        ((TextView) findViewById(R.id.cottageCheeseKcal))
                .setText(getResources().getStringArray(R.array.cottage_cheese_kcal)[day]);
        ((TextView) findViewById(R.id.cottageCheeseCarbs))
                .setText(getResources().getStringArray(R.array.cottage_cheese_c)[day]);
        ((TextView) findViewById(R.id.cottageCheeseProtein))
                .setText(getResources().getStringArray(R.array.cottage_cheese_p)[day]);
        ((TextView) findViewById(R.id.cottageCheeseFat))
                .setText(getResources().getStringArray(R.array.cottage_cheese_f)[day]);
        ((TextView) findViewById(R.id.peanutButter))
                .setText(getResources().getStringArray(R.array.title_peanubutter)[day]);
        ((TextView) findViewById(R.id.peanutButterKcal))
                .setText(getResources().getStringArray(R.array.title_peanubutter_kcal)[day]);
        ((TextView) findViewById(R.id.peanutButterCarbs))
                .setText(getResources().getStringArray(R.array.title_peanubutter_c)[day]);
        ((TextView) findViewById(R.id.peanutButterProtein))
                .setText(getResources().getStringArray(R.array.title_peanubutter_p)[day]);
        ((TextView) findViewById(R.id.peanutButterFat))
                .setText(getResources().getStringArray(R.array.title_peanubutter_f)[day]);
        ((TextView) findViewById(R.id.cheeseMealTotalKcal))
                .setText(getResources().getStringArray(R.array.title_dinner_total_kcal)[day]);
        ((TextView) findViewById(R.id.cheeseMealTotalCarbs))
                .setText(getResources().getStringArray(R.array.title_dinner_total_c)[day]);
        ((TextView) findViewById(R.id.cheeseMealTotalProtein))
                .setText(getResources().getStringArray(R.array.title_dinner_total_p)[day]);
        ((TextView) findViewById(R.id.cheeseMealTotalFat))
                .setText(getResources().getStringArray(R.array.title_dinner_total_f)[day]);

        // Final
        ((TextView) findViewById(R.id.totalDietCalorie))
                .setText(getResources().getStringArray(R.array.title_total_diet_calorie)[day]);
        ((TextView) findViewById(R.id.totalDietCarbohydrates))
                .setText(getResources().getStringArray(R.array.title_total_diet_carbohydrates)[day]);
        ((TextView) findViewById(R.id.totalDietProtein))
                .setText(getResources().getStringArray(R.array.title_total_diet_protein)[day]);
        ((TextView) findViewById(R.id.totalDietExtra))
                .setText(getResources().getStringArray(R.array.title_total_diet_fat)[day]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before bindDetailViews and initListeners, since both look up views in this
        // layout with findViewById.
        setContentView(R.layout.activity_diet_plan_detail);

        // The intent is read only here, so the day shown stays fixed for the life of this activity
        // instance.
        bindDetailViews();
        initListeners();
    }
}
