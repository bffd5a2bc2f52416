/*
 * Robolectric tests of the three plan pages hosted by MainActivitym and of the home progress
 * readout. Each test builds a fresh MainActivitym for a KEY_TYPE through page, which also drains
 * any activities started on launch. The tests then lay out the plan's RecyclerView to reach its
 * rows and check state text, finish marks, the progress bar and the intents that clicks start.
 * Progress is seeded with DayProgress.saveCompletedCount before a page is built, so the page reads
 * it when it is created.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.data.DayProgress;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.Day_wise_ActivityInformationm;
import com.veldavio.man.project.Activitym.MainActivitym;
import com.veldavio.man.project.Utilsm.AlarmScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlanPagesTest {
    /**
     * Indexed by type - 1, so KEY_TYPE 1 to 3 maps to the beginner, intermediate and advanced
     * pages.
     */
    private static final Class<?>[] PAGES = {BeginnerFragment.class, IntermediateFragment.class, AdvancedFragment.class};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced on every call to page; clickAndGetStarted reads started intents from it.
     */
    private MainActivitym main;

    @After
    public void resetRatePrompt() {
        // Restores the static flag after each test so no test starts with the value an earlier one
        // left.
        MainActivitym.rateEnabled = true;
    }

    private View page(int type) {
        main = Robolectric.buildActivity(MainActivitym.class,
                new Intent(app, MainActivitym.class).putExtra(AlarmScheduler.KEY_TYPE, type)).setup().get();
        // Lets posted work such as fragment transactions finish before the fragments are searched.
        ShadowLooper.idleMainLooper();
        // Empties the queue of activities started on launch, so later getNextStartedActivity calls
        // see only what a click started.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Matches on the exact class, so only the page of this type is returned.
            if (f.getClass() == PAGES[type - 1]) return f.requireView();
        }
        throw new AssertionError("no page for type " + type);
    }

    private static View row(View page, int pos) {
        RecyclerView rv = page.findViewById(R.id.rvAllDayBegin);
        // Scroll, then measure, then layout binds the holder at pos; without a layout pass
        // findViewHolderForAdapterPosition finds nothing.
        rv.scrollToPosition(pos);
        // Gives the list a fixed size of 960 by 2000 px so rows can be laid out without a window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 960, 2000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String state(View row) {
        return ((TextView) row.findViewById(R.id.txtState)).getText().toString();
    }

    private Intent clickAndGetStarted(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        // Returns null when the click started nothing, which the locked-day test relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The pager opens on the page of the launching KEY_TYPE. */
    @Test
    public void homePagerOpensOnPageOfType() {
        for (int type = 1; type <= 3; type++) {
            page(type);
            assertEquals(type - 1, ((ViewPager) main.findViewById(R.id.main_viewPager)).getCurrentItem());
        }
    }

    /** Fresh plan pages show exercise counts, rest days and the ready button that opens day 1 of that plan. */
    @Test
    public void freshPagesShowCountsAndReadyButtonOpensDayOne() {
        // Day 1 exercise counts for the beginner, intermediate and advanced plans, in that order.
        String[] dayOneCounts = {"5 exercises", "7 exercises", "10 exercises"};
        for (int type = 1; type <= 3; type++) {
            View page = page(type);
            assertEquals(dayOneCounts[type - 1], state(row(page, 0)));
            // Position 5 is day 6, a rest day in each plan.
            assertEquals("Relax", state(row(page, 5)));
            assertEquals(View.GONE, row(page, 0).findViewById(R.id.imgFinish).getVisibility());
            // The progress bar stays invisible while no day is done.
            assertEquals(View.INVISIBLE, page.findViewById(R.id.progressBarBeginer).getVisibility());
            View ready = page.findViewById(R.id.btnReadyToGo);
            assertEquals(View.VISIBLE, ready.getVisibility());
            Intent started = clickAndGetStarted(ready);
            assertEquals(Day_wise_ActivityInformationm.class.getName(), started.getComponent().getClassName());
            assertEquals(1, started.getIntExtra(app.getString(R.string.Day), 0));
            assertEquals(type, started.getIntExtra(app.getString(R.string.typeId), 0));
        }
    }

    /** With 3 days done a new page marks days 1-3 finished and shows the days-left bar. */
    @Test
    public void progressShowsFinishedDaysAndDaysLeft() {
        DayProgress.instance.saveCompletedCount(app, AlarmScheduler.LEVEL_BEGINNER, 3);
        View page = page(1);
        for (int pos = 0; pos < 3; pos++) {
            assertEquals("Finished", state(row(page, pos)));
            assertEquals(View.VISIBLE, row(page, pos).findViewById(R.id.imgFinish).getVisibility());
        }
        assertEquals("5 exercises", state(row(page, 3)));
        ProgressBar bar = page.findViewById(R.id.progressBarBeginer);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar tracks days left: with 3 of 30 done, 27 of 30 is 90.
        assertEquals(90, bar.getProgress());
        assertEquals("27 days left", ((TextView) page.findViewById(R.id.txtDayLeft)).getText().toString());
        // With days done, the ready button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.btnReadyToGo).getVisibility());
    }

    /** The home page shows each plan's bar, percent and current day; a plan with no day done shows 0% and no day. */
    @Test
    public void homeShowsEachPlansProgress() {
        DayProgress.instance.saveCompletedCount(app, AlarmScheduler.LEVEL_BEGINNER, 6);
        DayProgress.instance.saveCompletedCount(app, AlarmScheduler.LEVEL_ADVANCED, 15);
        page(1);
        // 6 of 30 days gives 20 percent.
        assertEquals(20, ((ProgressBar) main.findViewById(R.id.beginnerBar)).getProgress());
        // Rows are beginner, intermediate and advanced; each pair is the percent text and then the
        // day text, with 15 of 30 giving 50% and no days done giving 0% and an empty day.
        String[][] shown = {{"20%", "(Day 25)"}, {"0%", ""}, {"50%", "(Day 16)"}};
        int[][] ids = {{R.id.beginnerPercent, R.id.beginnerDayText}, {R.id.intermediatePercent, R.id.intermediateDayText},
                {R.id.advancedPercent, R.id.advancedDayText}};
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 2; j++) {
                assertEquals(shown[i][j], ((TextView) main.findViewById(ids[i][j])).getText().toString());
            }
        }
        // Back from a workout (601), the bars reload.
        DayProgress.instance.saveCompletedCount(app, AlarmScheduler.LEVEL_BEGINNER, 9);
        // The fragment in mainLayout is handed request code 601 directly; after that, 9 of 30 must
        // show as 30.
        main.getSupportFragmentManager().findFragmentById(R.id.mainLayout).onActivityResult(AlarmScheduler.RESULT_CODE_601, 0, null);
        assertEquals(30, ((ProgressBar) main.findViewById(R.id.beginnerBar)).getProgress());
    }

    /** The day after the completed ones opens its day screen; a later one shows the info dialog. */
    @Test
    public void openDayStartsDayScreenAndLockedDayShowsDialog() {
        for (int type = 1; type <= 3; type++) {
            // With one day done, day 2 (position 1) is open and day 3 (position 2) is locked.
            DayProgress.instance.saveCompletedCount(app, type, 1);
            View page = page(type);
            Intent started = clickAndGetStarted(row(page, 1));
            assertEquals(Day_wise_ActivityInformationm.class.getName(), started.getComponent().getClassName());
            assertEquals(2, started.getIntExtra(app.getString(R.string.Day), 0));
            assertEquals(type, started.getIntExtra(app.getString(R.string.typeId), 0));

            // A locked day starts nothing and shows a dialog instead.
            assertNull(clickAndGetStarted(row(page, 2)));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(app.getString(R.string.dialogPriviousDay),
                    ((TextView) dialog.findViewById(R.id.infotext)).getText().toString());
            // The submit button closes the dialog.
            dialog.findViewById(R.id.submit).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    /** A day screen result with isActivityFinish restarts the main screen; a plain back does not. */
    @Test
    public void finishedDayResultRestartsMainScreen() {
        View page = page(1);
        View ready = page.findViewById(R.id.btnReadyToGo);
        // A cancelled result with no data must not restart anything.
        shadowOf(main).receiveResult(clickAndGetStarted(ready), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        Intent started = clickAndGetStarted(ready);
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("isActivityFinish", true));
        // An OK result carrying isActivityFinish makes MainActivitym start a fresh MainActivitym.
        assertEquals(MainActivitym.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
