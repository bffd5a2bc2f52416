/*
 * Robolectric tests for the nutrition screens: the entry buttons on the main screen's nutrition
 * page, the list screens, their subscription gate and the detail screens, whose text is checked
 * against the app's string arrays. open() launches an activity from an intent or a class and
 * drains the looper. started() takes the next intent a screen started and checks its target.
 * assertRowGated is the gate check the diet plan, special diet and meal plan lists share; the
 * subscription flag it depends on is static and reset after each test.
 */
package com.veldavio.man.project.Activitym.nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.BillingHelper;
import com.veldavio.man.project.Activitym.MainActivitym;
import com.veldavio.man.project.Activitym.VipActivity;
import com.veldavio.man.project.Activitym.nutrition.diet_plans.DietPlanActivity;
import com.veldavio.man.project.Activitym.nutrition.diet_plans.DietPlanDetailActivity;
import com.veldavio.man.project.Activitym.nutrition.food_calories.FoodCaloriesActivity;
import com.veldavio.man.project.Activitym.nutrition.meal_plan.DayMealDetailActivity;
import com.veldavio.man.project.Activitym.nutrition.meal_plan.DaysMealPlanActivity;
import com.veldavio.man.project.Activitym.nutrition.protein.ProteinActivity;
import com.veldavio.man.project.Activitym.nutrition.special_diet_plans.SpecialDietPlansActivity;
import com.veldavio.man.project.Activitym.nutrition.special_diet_plans.SpecialDietPlansDetailActivity;
import com.veldavio.man.project.Activitym.nutrition.tips.TipsActivity;
import com.veldavio.man.project.Utilsm.AlarmScheduler;
import com.veldavio.man.project.Utilsm.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NutritionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The subscription flag is static, so a test that subscribes would otherwise leave later tests
     * paid.
     */
    @After
    public void unpaid() {
        BillingHelper.setSubscriptionActive(false);
    }

    private <T extends Activity> T open(Intent intent) {
        // The unchecked cast takes its type from the caller's variable, so a wrong variable type
        // fails only when that variable is assigned.
        T a = (T) Robolectric.buildActivity(classOf(intent), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Wraps ClassNotFoundException in an AssertionError, so an unknown class fails the test
     * without a checked throws clause.
     */
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T open(Class<T> screen) {
        return open(new Intent(app, screen));
    }

    private static int kcal(View root, int id) {
        // Only text of the form "<number> kcal" parses; any other text throws
        // NumberFormatException.
        return Integer.parseInt(text(root, id).replace(" kcal", ""));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String[] array(int id) {
        return app.getResources().getStringArray(id);
    }

    private static View row(RecyclerView rv, int position) {
        // Lays out only when the row has no holder yet. The frame is 20000 pixels tall so rows far
        // down long lists, such as the 30 days, get holders too.
        if (rv.getChildCount() == 0 || rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 960, 20000);
        }
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent started(Activity a, Class<?> screen) {
        // Takes the next started intent; if nothing was started it is null and the check throws.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Unpaid, a row shows the VIP prompt whose yes opens VipActivity; nothing else starts. */
    private void assertRowGated(Activity a, RecyclerView rv) {
        // The second row is the one tested for the gate.
        row(rv, 1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.goto_vip), text(dialog.getWindow().getDecorView(), android.R.id.message));
        // Nothing may start before the dialog is answered.
        assertNull(shadowOf(a).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        started(a, VipActivity.class);
    }

    private static View page(AppCompatActivity a, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>";
        // requireView throws if that page's view was never created.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).requireView();
    }

    /** The nutrition page of the main screen opens each nutrition screen from its entry. */
    @Test
    public void nutritionPageOpensEachScreen() {
        MainActivitym main = open(MainActivitym.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nutritionFragment);
        ShadowLooper.idleMainLooper();
        int[] entries = {R.id.btnProtein, R.id.btnFoodCalories, R.id.btnTips, R.id.btnDietPlans, R.id.btnSpecialDietPlans, R.id.btnMealPlan};
        Class<?>[] screens = {ProteinActivity.class, FoodCaloriesActivity.class, TipsActivity.class, DietPlanActivity.class,
                SpecialDietPlansActivity.class, DaysMealPlanActivity.class};
        // Each click's intent is taken before the next click, so every check sees the screen its
        // own entry opened.
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            started(main, screens[i]);
        }
    }

    /** Food calories and Tips open and their back buttons close them. */
    @Test
    public void foodCaloriesAndTipsGoBack() {
        FoodCaloriesActivity food = open(FoodCaloriesActivity.class);
        food.findViewById(R.id.backButton).performClick();
        assertTrue(food.isFinishing());
        TipsActivity tips = open(TipsActivity.class);
        tips.findViewById(R.id.btnBack).performClick();
        assertTrue(tips.isFinishing());
    }

    /** Diet plans list the titles, are gated unpaid, and paid open the chosen plan's detail with every value of that index. */
    @Test
    public void dietPlansListGateAndDetail() {
        String[] titles = array(R.array.title_diet_plan);
        DietPlanActivity list = open(DietPlanActivity.class);
        RecyclerView rv = list.findViewById(R.id.dietPlanList);
        assertEquals(titles.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) row(rv, i)).getText().toString());
        }
        assertRowGated(list, rv);

        BillingHelper.setSubscriptionActive(true);
        // Index 3 is used both for the clicked row and for every array lookup on the detail
        // screen.
        int day = 3;
        row(rv, day).performClick();
        Intent intent = started(list, DietPlanDetailActivity.class);
        // The day and its title travel under AlarmScheduler's keys.
        assertEquals(day, intent.getIntExtra(AlarmScheduler.DAY, -1));
        assertEquals(titles[day], intent.getStringExtra(AlarmScheduler.DAY_TITLE));

        DietPlanDetailActivity detail = open(intent);
        View root = detail.getWindow().getDecorView();
        assertEquals(titles[day], text(root, R.id.dietTitle));
        // Pairs of view id and string array; each view must show element [day] of its array.
        int[][] shown = {
                {R.id.breakfastOats, R.array.title_breakfast_oats}, {R.id.breakfastOatsKcal, R.array.title_breakfast_oats_kcal},
                {R.id.breakfastOatsCarbs, R.array.title_breakfast_oats_c}, {R.id.breakfastOatsProtein, R.array.title_breakfast_oats_p},
                {R.id.breakfastOatsFat, R.array.title_breakfast_oats_f}, {R.id.breakfastBanana, R.array.title_breakfast_banana},
                {R.id.breakfastBananaKcal, R.array.title_breakfast_banana_kcal}, {R.id.breakfastBananaCarbs, R.array.title_breakfast_banana_c},
                {R.id.breakfastBananaProtein, R.array.title_breakfast_banana_p}, {R.id.breakfastBananaFat, R.array.title_breakfast_banana_f},
                {R.id.breakfastMilk, R.array.title_breakfast_milk}, {R.id.breakfastMilkKcal, R.array.title_breakfast_milk_kcal},
                {R.id.breakfastMilkCarbs, R.array.title_breakfast_milk_c}, {R.id.breakfastMilkProtein, R.array.title_breakfast_milk_p},
                {R.id.breakfastMilkFat, R.array.title_breakfast_milk_f}, {R.id.breakfastTotalKcal, R.array.title_breakfast_total_kcal},
                {R.id.breakfastTotalCarbs, R.array.title_breakfast_total_c}, {R.id.breakfastTotalProtein, R.array.title_breakfast_total_p},
                {R.id.breakfastTotalFat, R.array.title_breakfast_total_f}, {R.id.whiteChicken, R.array.title_white_chicken},
                {R.id.whiteChickenKcal, R.array.title_white_chicken_kcal}, {R.id.whiteChickenCarbs, R.array.title_white_chicken_c},
                {R.id.whiteChickenProtein, R.array.title_white_chicken_p}, {R.id.whiteChickenFat, R.array.title_white_chicken_f},
                {R.id.paddy, R.array.title_paddy}, {R.id.paddyKcal, R.array.title_paddy_kcal}, {R.id.paddyCarbs, R.array.title_paddy_c},
                {R.id.paddyProtein, R.array.title_paddy_p}, {R.id.paddyFat, R.array.title_paddy_f},
                {R.id.chickenMealTotalKcal, R.array.title_lunch_total_kcal}, {R.id.chickenMealTotalCarbs, R.array.title_lunch_total_c},
                {R.id.chickenMealTotalProtein, R.array.title_lunch_total_p}, {R.id.chickenMealTotalFat, R.array.title_lunch_total_f},
                {R.id.cottageCheese, R.array.title_cottage_cheese}, {R.id.cottageCheeseKcal, R.array.cottage_cheese_kcal},
                {R.id.cottageCheeseCarbs, R.array.cottage_cheese_c}, {R.id.cottageCheeseProtein, R.array.cottage_cheese_p},
                {R.id.cottageCheeseFat, R.array.cottage_cheese_f}, {R.id.peanutButter, R.array.title_peanubutter},
                {R.id.peanutButterKcal, R.array.title_peanubutter_kcal}, {R.id.peanutButterCarbs, R.array.title_peanubutter_c},
                {R.id.peanutButterProtein, R.array.title_peanubutter_p}, {R.id.peanutButterFat, R.array.title_peanubutter_f},
                {R.id.cheeseMealTotalKcal, R.array.title_dinner_total_kcal}, {R.id.cheeseMealTotalCarbs, R.array.title_dinner_total_c},
                {R.id.cheeseMealTotalProtein, R.array.title_dinner_total_p}, {R.id.cheeseMealTotalFat, R.array.title_dinner_total_f},
                {R.id.totalDietCalorie, R.array.title_total_diet_calorie},
                {R.id.totalDietCarbohydrates, R.array.title_total_diet_carbohydrates},
                {R.id.totalDietProtein, R.array.title_total_diet_protein}, {R.id.totalDietExtra, R.array.title_total_diet_fat}};
        for (int[] s : shown) {
            // The view's entry name is the failure message, so a mismatch names the view.
            assertEquals(app.getResources().getResourceEntryName(s[0]), array(s[1])[day], text(root, s[0]));
        }
        // Each block's Total is the sum of its rows, and the day's total the sum of the three blocks.
        int[][] kcal = {{R.id.breakfastOatsKcal, R.id.breakfastBananaKcal, R.id.breakfastMilkKcal, R.id.breakfastTotalKcal},
                {R.id.whiteChickenKcal, R.id.paddyKcal, R.id.chickenMealTotalKcal},
                {R.id.cottageCheeseKcal, R.id.peanutButterKcal, R.id.cheeseMealTotalKcal}};
        int dayTotal = 0;
        for (int[] block : kcal) {
            int sum = 0;
            // The last id in each block is its total; the loop sums the others. For breakfast that
            // is oats, banana and milk, checked against breakfastTotalKcal.
            for (int i = 0; i < block.length - 1; i++) sum += kcal(root, block[i]);
            assertEquals(sum, kcal(root, block[block.length - 1]));
            dayTotal += sum;
        }
        assertEquals(dayTotal, kcal(root, R.id.totalDietCalorie));
    }

    /** Special diet plans are gated unpaid; paid, plan 2 opens a 7-tab detail headed "Day 3" with plan 2's meals. */
    @Test
    public void specialDietPlansGateAndDetail() {
        String[] titles = array(R.array.title_diet_plan);
        SpecialDietPlansActivity list = open(SpecialDietPlansActivity.class);
        RecyclerView rv = list.findViewById(R.id.rvDietPlan);
        assertEquals(titles.length, rv.getAdapter().getItemCount());
        assertEquals(titles[titles.length - 1], ((TextView) row(rv, titles.length - 1)).getText().toString());
        assertRowGated(list, rv);

        BillingHelper.setSubscriptionActive(true);
        // The third row, position 2, must head the detail with "Day 3", so the heading is the
        // position plus one.
        row(rv, 2).performClick();
        Intent intent = started(list, SpecialDietPlansDetailActivity.class);
        SpecialDietPlansDetailActivity detail = open(intent);
        assertEquals(app.getString(R.string.day) + " 3", text(detail.getWindow().getDecorView(), R.id.tvDay));
        String[] tabs = array(R.array.list_time_food);
        TabLayout tabLayout = detail.findViewById(R.id.tabLayout);
        // One tab for each of the first seven entries of list_time_food, in the same order.
        assertEquals(7, tabLayout.getTabCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(tabs[i], tabLayout.getTabAt(i).getText().toString());
        }
        // The first tab's page shows element 2 of each standard diet array.
        assertMeals(page(detail, 0), 2, R.array.standard_diet_breakfast, R.array.standard_diet_mid_morning_snack,
                R.array.standard_diet_lunch, R.array.standard_diet_afternoon_snack, R.array.standard_diet_dinner);
    }

    /**
     * The arrays must come in the order of the views: breakfast, mid-morning, lunch, afternoon
     * snack, dinner.
     */
    private void assertMeals(View page, int index, int... arrays) {
        int[] views = {R.id.breakfastText, R.id.midMorningText, R.id.lunchText, R.id.afternoonSnackText, R.id.dinnerText};
        for (int i = 0; i < views.length; i++) {
            assertEquals(array(arrays[i])[index], text(page, views[i]));
        }
    }

    /** The 30-day plan lists Day 1..Day 30, is gated unpaid, and paid opens the day's standard and vegetarian tabs. */
    @Test
    public void mealPlanDaysGateAndDetail() {
        DaysMealPlanActivity list = open(DaysMealPlanActivity.class);
        RecyclerView rv = list.findViewById(R.id.daysRecyclerView);
        assertEquals(30, rv.getAdapter().getItemCount());
        for (int i = 0; i < 30; i++) {
            assertEquals("Day " + (i + 1), ((TextView) row(rv, i)).getText().toString());
        }
        assertRowGated(list, rv);

        BillingHelper.setSubscriptionActive(true);
        // Position 17 goes out as extra 17 and is headed "Day 18".
        int day = 17;
        row(rv, day).performClick();
        Intent intent = started(list, DayMealDetailActivity.class);
        assertEquals(day, intent.getIntExtra(Constants.EXTRA_DAY, -1));
        DayMealDetailActivity detail = open(intent);
        assertEquals("Day 18", text(detail.getWindow().getDecorView(), R.id.dayTitleText));
        TabLayout tabLayout = detail.findViewById(R.id.tabLayout);
        assertEquals(2, tabLayout.getTabCount());
        assertEquals(app.getString(R.string.standard_diet), tabLayout.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.vegetarian_diet), tabLayout.getTabAt(1).getText().toString());
        // Page 0 holds the standard diet and page 1 the vegetarian one, both for the same day
        // index.
        assertMeals(page(detail, 0), day, R.array.standard_diet_breakfast, R.array.standard_diet_mid_morning_snack,
                R.array.standard_diet_lunch, R.array.standard_diet_afternoon_snack, R.array.standard_diet_dinner);
        assertMeals(page(detail, 1), day, R.array.vegetarian_diet_breakfast, R.array.vegetarian_diet_mid_morning_snack,
                R.array.vegetarian_diet_lunch, R.array.vegetarian_diet_afternoon_snack, R.array.vegetarian_diet_dinner);

        // Recreated, as on rotation, the pages come back with the same day and diet.
        DayMealDetailActivity rotated = Robolectric.buildActivity(DayMealDetailActivity.class, intent).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        // Checks the second page after the recreation, so the diet as well as the day must survive
        // it.
        assertMeals(page(rotated, 1), day, R.array.vegetarian_diet_breakfast, R.array.vegetarian_diet_mid_morning_snack,
                R.array.vegetarian_diet_lunch, R.array.vegetarian_diet_afternoon_snack, R.array.vegetarian_diet_dinner);
    }
}
