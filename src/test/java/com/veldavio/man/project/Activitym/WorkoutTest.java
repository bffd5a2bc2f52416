/*
 * Robolectric tests that walk the workout screens: the day list, the countdown with its
 * preparation, exercise and rest phases, the rest screen, the finish screen and the
 * single-exercise detail. Each test launches an activity from an intent with start(). It then
 * takes the next intent that screen started from its shadow and launches that one in turn, so the
 * chain of screens is followed by hand. Timers advance through idle() on the main looper's clock
 * instead of real time. The subscription flag, MainActivitym.callback and BaseAppm.tts are static,
 * so resetStatics clears them after every test.
 */
package com.veldavio.man.project.Activitym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.veldavio.man.project.Utilsm.AlarmScheduler.KEY_DAY;
import static com.veldavio.man.project.Utilsm.AlarmScheduler.KEY_EXERCISE_TYPE;
import static com.veldavio.man.project.Utilsm.AlarmScheduler.KEY_POSITION;
import static com.veldavio.man.project.Utilsm.AlarmScheduler.KEY_SIZE;
import static com.veldavio.man.project.Utilsm.AlarmScheduler.KEY_TYPE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DayProgress;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Modelm.WorkoutStep;
import com.veldavio.man.project.Utilsm.AlarmScheduler;
import com.veldavio.man.project.Utilsm.BaseAppm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {
    /**
     * Expected names of the five exercises for day 1 of type 1, in list order; the tests index it
     * by position.
     */
    private static final String[] NAMES = {"Jumping Jacks", "Squats", "Bench Dips", "Sit Up", "Plank with Leg Lift (left)"};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Extra key for the start time in milliseconds, which goes from the day screen to the workout
     * and on to the finish screen.
     */
    private final String timeKey = app.getString(R.string.startExerciseTime);
    /**
     * Extra key for the boolean result that tells whether every exercise of the day was finished.
     */
    private final String allDone = app.getString(R.string.isAllExersiceFinish);

    /**
     * Runs after each test so that a subscription, a callback or the test's speech engine left
     * behind by one test cannot change how the next one behaves.
     */
    @After
    public void resetStatics() {
        BillingHelper.setSubscriptionActive(false);
        MainActivitym.callback = null;
        BaseAppm.tts = null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The day screen reads day and type under string-resource keys, while the step screens below
     * use the AlarmScheduler keys.
     */
    private Intent day(int day, int type) {
        return new Intent(app, Day_wise_ActivityInformationm.class)
                .putExtra(app.getString(R.string.Day), day).putExtra(app.getString(R.string.typeId), type);
    }

    /**
     * Stamps the start time as now, so a duration the screen computes from it begins near zero.
     */
    private Intent step(Class<?> screen, int day, int type) {
        return new Intent(app, screen).putExtra(KEY_DAY, day).putExtra(KEY_EXERCISE_TYPE, type)
                .putExtra(timeKey, System.currentTimeMillis());
    }

    /**
     * A missing extra reads as 0, so these checks fail when a day or type of 1 or more was not
     * passed on.
     */
    private static Intent opened(Intent intent, Class<?> screen, int day, int type) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(day, intent.getIntExtra(KEY_DAY, 0));
        assertEquals(type, intent.getIntExtra(KEY_EXERCISE_TYPE, 0));
        return intent;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE for the view.
     */
    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * A RecyclerView binds no holders until it is measured and laid out, so a fixed 960 by 2000
     * frame is forced first. A row outside that frame has no holder, and reading it throws a
     * NullPointerException.
     */
    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 960, 2000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Moves the main looper's clock forward and runs every timer and posted runnable that falls
     * due within those seconds.
     */
    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * Drains the looper after the click so work the click posted has run before the assertions.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The day screen lists its exercises, opens a row's detail, starts the workout and stays after a stopped one. */
    @Test
    public void dayScreenListsExercisesAndStartsWorkout() throws Exception {
        Day_wise_ActivityInformationm screen = start(day(1, 1));
        RecyclerView rv = screen.findViewById(R.id.dayActivityList);
        assertEquals(5, rv.getAdapter().getItemCount());
        // Repetition counts as shown on each row; the fifth exercise is timed, so its amount ends
        // in "s".
        String[] amounts = {"15", "10", "8", "15", "10s"};
        for (int i = 0; i < 5; i++) {
            assertEquals(NAMES[i], text(row(rv, i), R.id.exerciseName));
            assertEquals(amounts[i], text(row(rv, i), R.id.totalSet));
        }
        // Clicking the third row opens the detail screen, and that row's position 2 travels in the
        // KEY_POSITION extra.
        row(rv, 2).performClick();
        Intent detail = opened(shadowOf(screen).getNextStartedActivity(), SingleExerciseInfom.class, 1, 1);
        assertEquals(2, detail.getIntExtra(KEY_POSITION, -1));

        // The start time is stamped when start is clicked, so it must fall between this reading
        // and the one after the click.
        long before = System.currentTimeMillis();
        click(screen, R.id.startDay);
        Intent workout = opened(shadowOf(screen).getNextStartedActivityForResult().intent, Day_wise_ExerciseCountDownm.class, 1, 1);
        long started = workout.getLongExtra(timeKey, 0);
        assertTrue(started >= before && started <= System.currentTimeMillis());
        // A result carrying allDone false, as a stopped workout returns, must leave the day screen
        // open.
        shadowOf(screen).receiveResult(workout, AlarmScheduler.REMINDER_REQUEST_CODE,
                new Intent().putExtra(allDone, false));
        assertFalse(screen.isFinishing());
    }

    /** A whole beginner day from its start to the finish screen recording it, with the results handed back. */
    @Test
    public void wholeDayRunsToFinishAndRecordsIt() throws Exception {
        Day_wise_ActivityInformationm screen = start(day(1, 1));
        click(screen, R.id.startDay);
        Intent toWorkout = shadowOf(screen).getNextStartedActivityForResult().intent;
        Day_wise_ExerciseCountDownm workout = start(toWorkout);
        assertEquals("Preparation", text(workout, R.id.headingofSubActivity));
        assertEquals(NAMES[0], text(workout, R.id.subExersiceName));

        // The preparation lasts 15 seconds; after it, the exercise view takes the place of the
        // intro.
        idle(15);
        assertEquals(VISIBLE, shown(workout, R.id.progresslayout));
        assertEquals(NAMES[0], text(workout, R.id.exerciseName));
        assertEquals("15 times", text(workout, R.id.totalset));
        // For exercises two to five, Next (startRest) shows a rest that names the coming exercise.
        // The first rest is left to run out after 15 seconds and the later ones are skipped with
        // startExercise, so both ways out of a rest are covered, with the toolbar reading 2/5 up
        // to 5/5.
        for (int i = 1; i < 5; i++) {
            click(workout, R.id.startRest);
            assertEquals("Rest", text(workout, R.id.headingofSubActivity));
            assertEquals(NAMES[i], text(workout, R.id.subExersiceName));
            if (i == 1) {
                idle(15);
            } else {
                click(workout, R.id.startExercise);
            }
            assertEquals(NAMES[i], text(workout, R.id.exerciseName));
            assertEquals((i + 1) + "/5", text(workout, R.id.toolbarText));
        }
        // The fifth exercise is timed, so it reads in seconds.
        assertEquals("10 seconds", text(workout, R.id.totalset));
        // Next on the last exercise opens the finish screen for a result instead of a rest.
        click(workout, R.id.startRest);

        Intent toFinish = opened(shadowOf(workout).getNextStartedActivityForResult().intent, Finish_Exercisem.class, 1, 1);
        // The start time is passed on unchanged, so the finish screen measures from the moment
        // start was clicked on the day screen.
        assertEquals(toWorkout.getLongExtra(timeKey, 0), toFinish.getLongExtra(timeKey, -1));
        Finish_Exercisem finish = start(toFinish);
        // Finish saves day 1 as the completed count for type 1, opens the main screen with the
        // type, and closes itself.
        click(finish, R.id.finish);
        assertEquals(1, DayProgress.instance.getCompletedCount(app, 1));
        Intent home = shadowOf(finish).getNextStartedActivity();
        assertEquals(MainActivitym.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra(KEY_TYPE, 0));
        assertTrue(finish.isFinishing());

        // The finish screen's result comes back as RESULT_CANCELED with no data, yet the workout
        // still closes and reports allDone true.
        shadowOf(workout).receiveResult(toFinish, Activity.RESULT_CANCELED, null);
        assertTrue(workout.isFinishing());
        Intent workoutResult = shadowOf(workout).getResultIntent();
        assertTrue(workoutResult.getBooleanExtra(allDone, false));
        // Hands the workout's result code and intent to the day screen, which then closes and
        // reports isActivityFinish.
        shadowOf(screen).receiveResult(toWorkout, shadowOf(workout).getResultCode(), workoutResult);
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("isActivityFinish", false));
    }

    /** A rest day's start goes straight to the finish screen, whose finish records the day. */
    @Test
    public void restDayGoesStraightToFinish() throws Exception {
        // With five days done for type 1, the day screen for day 6 shows a rest day with an empty
        // list.
        DayProgress.instance.saveCompletedCount(app, 1, 5);
        Day_wise_ActivityInformationm screen = start(day(6, 1));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.dayActivityList)).getAdapter().getItemCount());
        click(screen, R.id.startDay);
        Intent toFinish = opened(shadowOf(screen).getNextStartedActivityForResult().intent, Finish_Exercisem.class, 6, 1);
        click(start(toFinish), R.id.finish);
        assertEquals(6, DayProgress.instance.getCompletedCount(app, 1));
    }

    /** Pause holds the countdown, resume continues from the time left, and the last seconds are spoken. */
    @Test
    public void countdownPausesResumesAndCountsAloud() throws Exception {
        // BaseAppm makes its own engine on a background thread; let it land so it cannot replace ours.
        for (int i = 0; i < 1000 && BaseAppm.tts == null; i++) {
            // Polls for up to 1000 times 10 ms, which is about 10 seconds, and goes on even if the
            // engine never arrives.
            Thread.sleep(10);
        }
        // The listener ignores init status; the shadow records every text spoken, so the
        // countdown's speech can be read back.
        TextToSpeech tts = new TextToSpeech(app, status -> { });
        BaseAppm.tts = tts;
        Day_wise_ExerciseCountDownm workout = start(step(Day_wise_ExerciseCountDownm.class, 1, 1));
        View pausePlay = workout.findViewById(R.id.paushplay);
        // Five seconds of the 15-second preparation pass before the pause, which leaves 10
        // seconds.
        idle(5);
        click(workout, R.id.paushplay);
        // While paused, the button's background is the play drawable.
        assertEquals(R.drawable.play_btn, shadowOf(pausePlay.getBackground()).getCreatedFromResId());
        // A full minute while paused leaves the intro on screen with nothing spoken, so the
        // countdown holds.
        idle(60);
        assertEquals(VISIBLE, shown(workout, R.id.introlayout));
        assertTrue(shadowOf(tts).getSpokenTextList().isEmpty());

        click(workout, R.id.paushplay);
        assertEquals(R.drawable.pause_btn, shadowOf(pausePlay.getBackground()).getCreatedFromResId());
        // Nine of the 10 seconds left bring the countdown to its last second, with three, two, one
        // spoken. Math.min keeps subList in range, so a short list fails on the equality instead
        // of throwing.
        idle(9);
        assertEquals(VISIBLE, shown(workout, R.id.introlayout));
        List<String> spoken = shadowOf(tts).getSpokenTextList();
        assertEquals(Arrays.asList("three", "two", "one"), spoken.subList(0, Math.min(3, spoken.size())));
        // Two more seconds end the preparation and show the first exercise.
        idle(2);
        assertEquals(VISIBLE, shown(workout, R.id.progresslayout));
        assertEquals(NAMES[0], text(workout, R.id.exerciseName));
    }

    /** Next on the fifth exercise opens the offer unless subscribed; back asks before stopping, YES stops. */
    @Test
    public void premiumGateAndStopConfirmation() throws Exception {
        // Type 3 has ten exercises, as the 5/10 below shows.
        Day_wise_ExerciseCountDownm workout = start(step(Day_wise_ExerciseCountDownm.class, 1, 3));
        // Skips the preparation straight to the first exercise.
        click(workout, R.id.startExercise);
        // Reaches the fifth exercise by pressing Next and then skipping each rest.
        for (int i = 1; i < 5; i++) {
            click(workout, R.id.startRest);
            click(workout, R.id.startExercise);
        }
        assertEquals("5/10", text(workout, R.id.toolbarText));
        // While unsubscribed, Next on the fifth exercise opens VipActivity and leaves the fifth
        // exercise on screen.
        click(workout, R.id.startRest);
        assertEquals(VipActivity.class.getName(), shadowOf(workout).getNextStartedActivity().getComponent().getClassName());
        assertEquals(VISIBLE, shown(workout, R.id.progresslayout));
        assertEquals("Bench Dips", text(workout, R.id.exerciseName));

        BillingHelper.setSubscriptionActive(true);
        // Once subscribed, the same Next starts no screen and shows the rest before the sixth
        // exercise.
        click(workout, R.id.startRest);
        assertNull(shadowOf(workout).getNextStartedActivity());
        assertEquals("Rest", text(workout, R.id.headingofSubActivity));
        assertEquals("V Crunches", text(workout, R.id.subExersiceName));

        // Back asks for confirmation in a dialog instead of closing at once; the positive button
        // stops the workout.
        workout.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to stop workout?", text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(workout.isFinishing());
        // The default is true, so a missing extra fails the check rather than passing it.
        assertFalse(shadowOf(workout).getResultIntent().getBooleanExtra(allDone, true));
    }

    /** Stands in for the device's media store: takes the insert and hands back a content Uri. */
    public static class MediaStand extends ContentProvider {
        /**
         * Static so the test can read, after the share, the values the screen inserted; it holds a
         * copy of them.
         */
        static ContentValues inserted;

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted = new ContentValues(values);
            // Id 7 matches the Uri the test registers an output stream for.
            return ContentUris.withAppendedId(uri, 7);
        }
        /**
         * Reports one row changed on every update.
         */
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 1; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        /**
         * Returns no cursor for any query.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
    }

    /** The finish screen shows the time rounded up in minutes and the rows; share saves the image and offers it. */
    @Test
    public void finishScreenTimeRowsAndShare() throws Exception {
        // The start time is now, so almost no time has passed, yet the screen shows 1 minute
        // because it rounds up.
        Finish_Exercisem finish = start(step(Finish_Exercisem.class, 1, 1));
        assertEquals("Time : 1 minute", text(finish, R.id.totaltime));
        RecyclerView rv = finish.findViewById(R.id.finishview);
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals(NAMES[0], text(row(rv, 0), R.id.exerciseName));
        assertEquals("15", text(row(rv, 0), R.id.totalset));
        assertEquals("10s", text(row(rv, 4), R.id.totalset));
        // Five minutes and one second earlier rounds up to 6 minutes.
        Intent older = step(Finish_Exercisem.class, 1, 1).putExtra(timeKey, System.currentTimeMillis() - 5 * 60_000 - 1_000);
        assertEquals("Time : 6 minute", text(start(older), R.id.totaltime));

        // MediaStand takes the MediaStore authority, so the screen's insert lands there. The
        // registered stream captures the image bytes written to the Uri it hands back.
        Robolectric.setupContentProvider(MediaStand.class, MediaStore.AUTHORITY);
        Uri saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        shadowOf(finish.getContentResolver()).registerOutputStream(saved, image);
        // The share item inserts an image named "Title", writes the image to the Uri, and starts a
        // chooser that wraps an ACTION_SEND of that Uri.
        shadowOf(finish).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(finish).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Title", MediaStand.inserted.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertTrue(image.size() > 0);
    }

    /** A step's detail leads through the rest screen (nothing follows one left early) to the next step, and after the last step to the day-complete message. */
    @Test
    public void stepDetailRestAndNextStep() throws Exception {
        SingleExerciseInfom info = start(step(SingleExerciseInfom.class, 1, 1).putExtra(KEY_POSITION, 0));
        assertEquals(NAMES[0], text(info, R.id.exerciseName));
        // Jumping Jacks takes its description from index 10 of content_movements.
        assertEquals(app.getResources().getStringArray(R.array.content_movements)[10], text(info, R.id.information_exercise));
        assertEquals("15 times", text(info, R.id.totalset));
        // Next from step 0 opens the rest screen with the following position, 1, and the list
        // size, 5.
        click(info, R.id.nextExercise);
        Intent toRest = opened(shadowOf(info).getNextStartedActivity(), RelaxActivity.class, 1, 1);
        assertEquals(1, toRest.getIntExtra(KEY_POSITION, 0));
        assertEquals(5, toRest.getIntExtra(KEY_SIZE, 0));

        // This rest screen is kept as a controller so it can be left by back after 3 seconds and
        // then destroyed. Idling past the rest length then shows that its timer started nothing
        // once left.
        ActivityController<RelaxActivity> left = Robolectric.buildActivity(RelaxActivity.class, toRest).setup();
        idle(3);
        left.get().onBackPressed();
        left.pause().stop().destroy();
        idle(11);
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        RelaxActivity rest = start(toRest);
        // The rest lasts between 9 and 11 seconds: the screen is still open at 9 and closed at 11,
        // having opened the detail for step 1.
        idle(9);
        assertFalse(rest.isFinishing());
        idle(2);
        assertTrue(rest.isFinishing());
        Intent next = opened(shadowOf(rest).getNextStartedActivity(), SingleExerciseInfom.class, 1, 1);
        assertEquals(1, next.getIntExtra(KEY_POSITION, 0));
        SingleExerciseInfom second = start(next);
        assertEquals(NAMES[1], text(second, R.id.exerciseName));
        assertEquals("10 times", text(second, R.id.totalset));

        // The same intent, now with position 4, opens the last step.
        SingleExerciseInfom last = start(new Intent(next).putExtra(KEY_POSITION, 4));
        assertEquals("10 seconds", text(last, R.id.totalset));
        click(last, R.id.nextExercise);
        RelaxActivity lastRest = start(shadowOf(last).getNextStartedActivity());
        // After the last step the rest closes without opening a screen and shows the day-complete
        // toast.
        idle(11);
        assertTrue(lastRest.isFinishing());
        assertNull(shadowOf(lastRest).getNextStartedActivity());
        assertEquals(app.getString(R.string.complete_day), ShadowToast.getTextOfLatestToast());
    }

    /** Opened from the exercise list with a WorkoutStep, the detail shows that exercise without the rest button. */
    @Test
    public void exerciseDetailFromInformationList() throws Exception {
        WorkoutStep burpee = new WorkoutStep();
        // Only the exercise id is set; id 7 gives Burpee and index 6 of content_movements.
        burpee.setExerciseId(7);
        SingleExerciseInfom info = start(new Intent(app, SingleExerciseInfom.class).putExtra(app.getString(R.string.exerciseInfoModel), burpee));
        assertEquals("Burpee", text(info, R.id.exerciseName));
        assertEquals(app.getResources().getStringArray(R.array.content_movements)[6], text(info, R.id.information_exercise));
        // Without the step extras the detail hides the button that leads to rest.
        assertEquals(GONE, shown(info, R.id.nextExercise));
    }
}
