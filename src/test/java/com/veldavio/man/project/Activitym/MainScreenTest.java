/*
 * Robolectric tests of the app's screen flow: splash to level picker to MainActivitym, the update
 * prompt, bottom navigation, and the rating prompt. The rating tests read a "visit" counter in
 * shared preferences after each launch. Its value decides whether back closes the screen or opens
 * the prompt, and whether returning to the app shows it. Robolectric resets application state
 * between tests, so each test starts counting from an empty preference file.
 */
package com.veldavio.man.project.Activitym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.fragments.HomeFragment;
import app.fragments.NutritionFragment;
import app.fragments.SettingsFragment;
import app.fragments.UtilityFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Utilsm.AlarmScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void enableRating() {
        // A static flag survives from test to test, so it is set before each one to keep the
        // rating prompt enabled.
        MainActivitym.rateEnabled = true;
    }

    private MainActivitym launchMain() {
        // KEY_TYPE 2 is the intermediate level, so the pager opens on page 1.
        MainActivitym main = Robolectric.buildActivity(MainActivitym.class, new Intent(app, MainActivitym.class).putExtra(AlarmScheduler.KEY_TYPE, 2)).setup().get();
        // Runs work posted during setup, such as the visit update, before callers read state.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private int visits() {
        // The counter lives in preferences named after the app_name string, in mode 0
        // (MODE_PRIVATE), with 0 as the default.
        return app.getSharedPreferences(app.getString(R.string.app_name), 0).getInt("visit", 0);
    }

    /** The launcher opens the level picker, and each level opens the main screen on that plan's page. */
    @Test
    public void levelPickerOpensMainScreenOnThePlanPage() {
        Splash_activitym splash = Robolectric.buildActivity(Splash_activitym.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        int[] buttons = {R.id.btnBeginner, R.id.btnIntermediate, R.id.btnAdvanced};
        // Level n uses buttons[n - 1], sends KEY_TYPE n, and shows pager page n - 1; for example
        // Advanced sends 3 and opens page 2.
        for (int level = 1; level <= 3; level++) {
            // The intent the splash started is reused, so HomeActivity starts exactly as the
            // splash launched it.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            home.findViewById(buttons[level - 1]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(MainActivitym.class.getName(), started.getComponent().getClassName());
            assertEquals(level, started.getIntExtra(AlarmScheduler.KEY_TYPE, 0));
            assertTrue(home.isFinishing());
            MainActivitym main = Robolectric.buildActivity(MainActivitym.class, started).setup().get();
            ShadowLooper.idleMainLooper();
            assertEquals(level - 1, ((ViewPager) main.findViewById(R.id.main_viewPager)).getCurrentItem());
        }
    }

    /** Started as an update, the level picker asks to update; yes opens the store page and closes it. */
    @Test
    public void updatePromptOpensStore() {
        Intent intent = new Intent(app, HomeActivity.class).putExtra(AlarmScheduler.KEY_IS_UPDATE, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("There is a new version. Please update to use", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The view intent's data ends in the app's package id.
        assertTrue(store.getDataString().endsWith("id=com.gymworkpro.workout"));
        assertTrue(home.isFinishing());
    }

    /** The bottom navigation shows the home, nutrition, utility and settings pages; settings opens my trainings and the exercise list. */
    @Test
    public void bottomNavigationSwitchesPages() {
        MainActivitym main = launchMain();
        BottomNavigationView navigation = main.findViewById(R.id.bottomNavigationView);
        // Visits nutrition, utility and settings, then ends back on home.
        int[] items = {R.id.nutritionFragment, R.id.utilityFragment, R.id.settingsFragment, R.id.homeFragment};
        Class<?>[] pages = {NutritionFragment.class, UtilityFragment.class, SettingsFragment.class, HomeFragment.class};
        // Home is the starting page.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainLayout) instanceof HomeFragment);
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            ShadowLooper.idleMainLooper();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.mainLayout);
            assertEquals(pages[i], shown.getClass());
        }
        // Selected again because the loop left home showing, and the buttons below belong to the
        // settings page.
        navigation.setSelectedItemId(R.id.settingsFragment);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.btnMyTraining).performClick();
        assertEquals(MyTrainingm.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnExerciseInfo).performClick();
        assertEquals(InformationOfExercisem.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Visits count 0, 1, 2 over launches; at 2 back shows the rating prompt instead of closing, and a rating records 3. */
    @Test
    public void ratingPromptAfterSecondVisit() {
        MainActivitym first = launchMain();
        // After the first launch the counter is 1, and back simply finishes the screen.
        assertEquals(1, visits());
        first.onBackPressed();
        assertTrue(first.isFinishing());
        launchMain();
        MainActivitym third = launchMain();
        // After three launches the counter reads 2, the value at which back opens the prompt
        // instead.
        assertEquals(2, visits());
        third.onBackPressed();
        assertFalse(third.isFinishing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Do you love Gym Workout", ((TextView) prompt.findViewById(R.id.title_rate)).getText().toString());
        ((RatingBar) prompt.findViewById(R.id.rtbRate)).setRating(2);
        prompt.findViewById(R.id.btnSubmit).performClick();
        assertEquals(3, visits());
        assertTrue(!prompt.isShowing());
        assertEquals(app.getString(R.string.feedback), ShadowToast.getTextOfLatestToast());
        // With the counter past 2, back finishes the screen again.
        third.onBackPressed();
        assertTrue(third.isFinishing());
    }

    /** Leaving the app while the prompt is due starts and closes nothing; the prompt shows, once, on return. */
    @Test
    public void leavingAtSecondVisitPromptsOnReturn() {
        launchMain();
        // This launch carries no KEY_TYPE extra.
        ActivityController<MainActivitym> second = Robolectric.buildActivity(MainActivitym.class, new Intent(app, MainActivitym.class)).setup();
        // At count 2, leaving through the home button starts no activity, finishes nothing and
        // shows no dialog yet.
        second.userLeaving();
        assertNull(shadowOf(second.get()).getNextStartedActivity());
        assertFalse(second.get().isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        // Coming back through restart and resume is what shows the prompt.
        second.pause().stop().restart().start().resume();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNotNull(prompt.findViewById(R.id.rtbRate));
        // A second leave-and-return cycle shows no new dialog, so exactly one was ever shown.
        second.userLeaving().pause().stop().restart().start().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /** Each star count shows its own layout; five stars leads to the store; a feedback chip toggles. */
    @Test
    public void starLayoutsAndFeedbackChips() {
        MainActivitym main = launchMain();
        // onRefresh opens the prompt directly, whatever the counter.
        main.onRefresh();
        Dialog prompt = ShadowDialog.getLatestDialog();
        RatingBar bar = prompt.findViewById(R.id.rtbRate);
        View table = prompt.findViewById(R.id.tlContentRate);
        TextView name = prompt.findViewById(R.id.tvNameRate);
        EditText say = prompt.findViewById(R.id.edtYourSay);
        // Before any rating the chip table is hidden and the main title shows.
        assertEquals(View.GONE, table.getVisibility());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.title_main).getVisibility());
        int[] texts = {R.string.star_1, R.string.star_2, R.string.star_3, R.string.star_4, R.string.star_5};
        // Ratings of 1 to 3 stars show the feedback chip table, and 4 or 5 hide it; every rating
        // puts its own star_N text into the input box and swaps the title for the icon.
        int[] tables = {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE};
        for (int stars = 1; stars <= 5; stars++) {
            bar.setRating(stars);
            assertEquals(app.getString(texts[stars - 1]), say.getText().toString());
            assertEquals(tables[stars - 1], table.getVisibility());
            assertEquals(View.GONE, prompt.findViewById(R.id.title_main).getVisibility());
            assertEquals(View.VISIBLE, prompt.findViewById(R.id.icRate).getVisibility());
        }
        assertEquals("PM", name.getText().toString());
        // The rating is still 5 from the loop, so submit opens the store page for this package and
        // records 3.
        prompt.findViewById(R.id.btnSubmit).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertTrue(store.getDataString().endsWith("id=" + app.getPackageName()));
        assertEquals(3, visits());

        TextView chip = prompt.findViewById(R.id.tvFeedback3);
        chip.performClick();
        // Each tap toggles the chip's background between the text_rate and text_view_rate
        // drawables.
        assertEquals(R.drawable.text_rate, shadowOf(chip.getBackground()).getCreatedFromResId());
        chip.performClick();
        assertEquals(R.drawable.text_view_rate, shadowOf(chip.getBackground()).getCreatedFromResId());
    }
}
