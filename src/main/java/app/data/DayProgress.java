package app.data;

import android.content.Context;
import android.util.Log;

import com.veldavio.man.project.Activitym.Splash_activitym;

import com.veldavio.man.project.Modelm.ExerciseSet;
import com.veldavio.man.project.Modelm.WorkoutPlans;
import com.veldavio.man.project.Utilsm.AlarmScheduler;

import java.util.HashMap;
import java.util.Objects;

/**
 * Reads and saves how many days have been completed for a level and
 * looks up the exercise set of a day.
 */
public final class DayProgress {

    /**
     * Stateless singleton; every call builds its own PrefsStore from the given context.
     */
    public static final DayProgress instance = new DayProgress();

    private DayProgress() {}

    /**
     * Any mode other than LEVEL_BEGINNER or LEVEL_INTERMEDIATE reads the hard-level key, so unknown
     * modes fall through to hard.
     */
    public final int getCompletedCount(Context context, int mode) {
        PrefsStore prefs = new PrefsStore(context);

        String key;

        if (mode == AlarmScheduler.LEVEL_BEGINNER) {
            key = "KeyDayCompleteEasy";
        } else if (mode == AlarmScheduler.LEVEL_INTERMEDIATE) {
            key = "KeyDayCompleteMedium";
        } else {
            key = "KeyDayCompleteHard";
        }

        // Returns 0 when nothing has been saved for that level yet.
        return prefs.getInt(key);
    }

    /**
     * Day sets are keyed by the day index as a string, e.g. day 3 is looked up under "3".
     */
    public final ExerciseSet getDayInfo(int dayIndex, int mode) {
        HashMap<String, ExerciseSet> data;

        if (mode == AlarmScheduler.LEVEL_BEGINNER) {
            data = WorkoutPlans.INSTANCE != null
                    ? WorkoutPlans.INSTANCE.getFirstPlans() : null;
        } else if (mode == AlarmScheduler.LEVEL_INTERMEDIATE) {
            Log.d("55555day=", dayIndex + "");
            data = WorkoutPlans.INSTANCE != null
                    ? WorkoutPlans.INSTANCE.getSecondPlans() : null;
        } else {
            data = WorkoutPlans.INSTANCE != null
                    ? WorkoutPlans.INSTANCE.getThirdPlans() : null;
        }

        // Throws when the plan map for the mode is absent or the day has no entry, rather than
        // returning null.
        Objects.requireNonNull(data);
        ExerciseSet day = data.get(String.valueOf(dayIndex));
        Objects.requireNonNull(day);
        return day;
    }

    /**
     * The count is the number of exercise ids in the day's set.
     */
    public final int getDayCount(int dayIndex, int mode) {
        ExerciseSet day = getDayInfo(dayIndex, mode);
        Integer[] ids = day.getIds();
        Objects.requireNonNull(ids);
        return ids.length;
    }

    public final boolean isCooldownOver() {
        // Elapsed seconds since the last ad, truncated by integer division, e.g. 59,999 ms gives
        // 59 and still counts as too soon.
        long diff = (System.currentTimeMillis() - Splash_activitym.lastAdShownTime) / 1000;
        return diff >= 60L;
    }

    /**
     * Unlike getCompletedCount, hard is matched only on LEVEL_ADVANCED and any other mode saves
     * nothing, so the read and write key choices can differ.
     */
    public final void saveCompletedCount(Context context, int mode, int completed) {
        PrefsStore prefs = new PrefsStore(context);

        String key;

        if (mode == AlarmScheduler.LEVEL_BEGINNER) {
            key = "KeyDayCompleteEasy";
        } else if (mode == AlarmScheduler.LEVEL_INTERMEDIATE) {
            key = "KeyDayCompleteMedium";
        } else if (mode == AlarmScheduler.LEVEL_ADVANCED) {
            key = "KeyDayCompleteHard";
        } else return;

        prefs.putInt(key, completed);
    }
}
