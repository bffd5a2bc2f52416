package com.veldavio.man.project.Activitym.nutrition.diet_plans;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.styleable.ViewIds;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Utilsm.AlarmScheduler;

/**
 * Shows one day of a diet plan: every meal row and every total is read from a string array at the
 * day index received in the intent.
 */
public final class DietPlanDetailActivity extends AppCompatActivity {

    private void initListeners() {
        final Activity mActivity = this;

        ImageView imageView = (ImageView) findViewById(ViewIds.backButton);
        imageView.setOnClickListener(v -> mActivity.onBackPressed());

    }

    /**
     * Every array read here is indexed by the same day, so each array needs an entry at that
     * index. If any array is shorter than the title list, that lookup throws
     * ArrayIndexOutOfBoundsException and the screen fails while opening. For example, with five
     * titles, day 4 needs a fifth element in every array below. Adding a day therefore means
     * adding one element to each array, in the same position.
     */
    private void bindDetailViews() {
        ((TextView) findViewById(ViewIds.dietTitle)).setText(getIntent()
                .getStringExtra(AlarmScheduler.DAY_TITLE));

        // When the extra is missing, this falls back to day 0, the first plan, while the title
        // above is read with no default. A launch without extras therefore shows the first day's
        // meals under a title that may be null. Only DietPlanActivity supplies both extras
        // together, taken from the same list position.
        int day = getIntent().getIntExtra(AlarmScheduler.DAY, 0);

        // Breakfast
        ((TextView) findViewById(ViewIds.breakfastOats))
                .setText(getResources().getStringArray(R.array.title_breakfast_oats)[day]);
        ((TextView) findViewById(ViewIds.breakfastOatsKcal))
                .setText(getResources().getStringArray(R.array.title_breakfast_oats_kcal)[day]);
        ((TextView) findViewById(ViewIds.breakfastOatsCarbs))
                .setText(getResources().getStringArray(R.array.title_breakfast_oats_c)[day]);
        ((TextView) findViewById(ViewIds.breakfastOatsProtein))
                .setText(getResources().getStringArray(R.array.title_breakfast_oats_p)[day]);
        ((TextView) findViewById(ViewIds.breakfastOatsFat))
                .setText(getResources().getStringArray(R.array.title_breakfast_oats_f)[day]);
        ((TextView) findViewById(ViewIds.breakfastBanana))
                .setText(getResources().getStringArray(R.array.title_breakfast_banana)[day]);
        ((TextView) findViewById(ViewIds.breakfastBananaKcal))
                .setText(getResources().getStringArray(R.array.title_breakfast_banana_kcal)[day]);
        ((TextView) findViewById(ViewIds.breakfastBananaCarbs))
                .setText(getResources().getStringArray(R.array.title_breakfast_banana_c)[day]);
        ((TextView) findViewById(ViewIds.breakfastBananaProtein))
                .setText(getResources().getStringArray(R.array.title_breakfast_banana_p)[day]);
        ((TextView) findViewById(ViewIds.breakfastBananaFat))
                .setText(getResources().getStringArray(R.array.title_breakfast_banana_f)[day]);
        ((TextView) findViewById(ViewIds.breakfastMilk))
                .setText(getResources().getStringArray(R.array.title_breakfast_milk)[day]);
        ((TextView) findViewById(ViewIds.breakfastMilkKcal))
                .setText(getResources().getStringArray(R.array.title_breakfast_milk_kcal)[day]);
        ((TextView) findViewById(ViewIds.breakfastMilkCarbs))
                .setText(getResources().getStringArray(R.array.title_breakfast_milk_c)[day]);
        ((TextView) findViewById(ViewIds.breakfastMilkProtein))
                .setText(getResources().getStringArray(R.array.title_breakfast_milk_p)[day]);
        ((TextView) findViewById(ViewIds.breakfastMilkFat))
                .setText(getResources().getStringArray(R.array.title_breakfast_milk_f)[day]);
        ((TextView) findViewById(ViewIds.breakfastTotalKcal))
                .setText(getResources().getStringArray(R.array.title_breakfast_total_kcal)[day]);
        ((TextView) findViewById(ViewIds.breakfastTotalCarbs))
                .setText(getResources().getStringArray(R.array.title_breakfast_total_c)[day]);
        ((TextView) findViewById(ViewIds.breakfastTotalProtein))
                .setText(getResources().getStringArray(R.array.title_breakfast_total_p)[day]);
        ((TextView) findViewById(ViewIds.breakfastTotalFat))
                .setText(getResources().getStringArray(R.array.title_breakfast_total_f)[day]);

        ((TextView) findViewById(ViewIds.whiteChicken))
                .setText(getResources().getStringArray(R.array.title_white_chicken)[day]);
        ((TextView) findViewById(ViewIds.whiteChickenKcal))
                .setText(getResources().getStringArray(R.array.title_white_chicken_kcal)[day]);
        ((TextView) findViewById(ViewIds.whiteChickenCarbs))
                .setText(getResources().getStringArray(R.array.title_white_chicken_c)[day]);
        ((TextView) findViewById(ViewIds.whiteChickenProtein))
                .setText(getResources().getStringArray(R.array.title_white_chicken_p)[day]);
        ((TextView) findViewById(ViewIds.whiteChickenFat))
                .setText(getResources().getStringArray(R.array.title_white_chicken_f)[day]);
        ((TextView) findViewById(ViewIds.paddy))
                .setText(getResources().getStringArray(R.array.title_paddy)[day]);
        ((TextView) findViewById(ViewIds.paddyKcal))
                .setText(getResources().getStringArray(R.array.title_paddy_kcal)[day]);
        ((TextView) findViewById(ViewIds.paddyCarbs))
                .setText(getResources().getStringArray(R.array.title_paddy_c)[day]);
        ((TextView) findViewById(ViewIds.paddyProtein))
                .setText(getResources().getStringArray(R.array.title_paddy_p)[day]);
        ((TextView) findViewById(ViewIds.paddyFat))
                .setText(getResources().getStringArray(R.array.title_paddy_f)[day]);
        ((TextView) findViewById(ViewIds.chickenMealTotalKcal))
                .setText(getResources().getStringArray(R.array.title_lunch_total_kcal)[day]);
        ((TextView) findViewById(ViewIds.chickenMealTotalCarbs))
                .setText(getResources().getStringArray(R.array.title_lunch_total_c)[day]);
        ((TextView) findViewById(ViewIds.chickenMealTotalProtein))
                .setText(getResources().getStringArray(R.array.title_lunch_total_p)[day]);
        ((TextView) findViewById(ViewIds.chickenMealTotalFat))
                .setText(getResources().getStringArray(R.array.title_lunch_total_f)[day]);

        ((TextView) findViewById(ViewIds.cottageCheese))
                .setText(getResources().getStringArray(R.array.title_cottage_cheese)[day]);
        ((TextView) findViewById(ViewIds.cottageCheeseKcal))
                .setText(getResources().getStringArray(R.array.cottage_cheese_kcal)[day]);
        ((TextView) findViewById(ViewIds.cottageCheeseCarbs))
                .setText(getResources().getStringArray(R.array.cottage_cheese_c)[day]);
        ((TextView) findViewById(ViewIds.cottageCheeseProtein))
                .setText(getResources().getStringArray(R.array.cottage_cheese_p)[day]);
        ((TextView) findViewById(ViewIds.cottageCheeseFat))
                .setText(getResources().getStringArray(R.array.cottage_cheese_f)[day]);
        ((TextView) findViewById(ViewIds.peanutButter))
                .setText(getResources().getStringArray(R.array.title_peanubutter)[day]);
        ((TextView) findViewById(ViewIds.peanutButterKcal))
                .setText(getResources().getStringArray(R.array.title_peanubutter_kcal)[day]);
        ((TextView) findViewById(ViewIds.peanutButterCarbs))
                .setText(getResources().getStringArray(R.array.title_peanubutter_c)[day]);
        ((TextView) findViewById(ViewIds.peanutButterProtein))
                .setText(getResources().getStringArray(R.array.title_peanubutter_p)[day]);
        ((TextView) findViewById(ViewIds.peanutButterFat))
                .setText(getResources().getStringArray(R.array.title_peanubutter_f)[day]);
        ((TextView) findViewById(ViewIds.cheeseMealTotalKcal))
                .setText(getResources().getStringArray(R.array.title_dinner_total_kcal)[day]);
        ((TextView) findViewById(ViewIds.cheeseMealTotalCarbs))
                .setText(getResources().getStringArray(R.array.title_dinner_total_c)[day]);
        ((TextView) findViewById(ViewIds.cheeseMealTotalProtein))
                .setText(getResources().getStringArray(R.array.title_dinner_total_p)[day]);
        ((TextView) findViewById(ViewIds.cheeseMealTotalFat))
                .setText(getResources().getStringArray(R.array.title_dinner_total_f)[day]);

        // Final
        ((TextView) findViewById(ViewIds.totalDietCalorie))
                .setText(getResources().getStringArray(R.array.title_total_diet_calorie)[day]);
        ((TextView) findViewById(ViewIds.totalDietCarbohydrates))
                .setText(getResources().getStringArray(R.array.title_total_diet_carbohydrates)[day]);
        ((TextView) findViewById(ViewIds.totalDietProtein))
                .setText(getResources().getStringArray(R.array.title_total_diet_protein)[day]);
        ((TextView) findViewById(ViewIds.totalDietExtra))
                .setText(getResources().getStringArray(R.array.title_total_diet_fat)[day]);
    }

    /**
     * The layout must be set before bindDetailViews, since every findViewById call there looks in
     * this layout. A view id absent from it would give null and fail on setText.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_diet_plan_detail);

        // All text is bound once, from the launching intent. A new intent delivered to this same
        // instance would not refresh the screen.
        bindDetailViews();
        // Listeners are attached after binding, but neither step depends on the other, so their
        // order can be swapped.
        initListeners();
    }
}
