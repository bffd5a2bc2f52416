/*
 * Holds shared constants, lookups from exercise id to image, the tips list, and the one-shot
 * alarms that drive DailyAlarmReceiverm. Each alarm has its own code, 111, 112 or 1119. That code
 * is both the PendingIntent request code and the "alarmRequestCode" extra, so the receiver can
 * tell the alarms apart, and re-arming one replaces only its own pending alarm.
 * scheduleDailyAlarm, at midnight, and scheduleReminderAlarm, at the user's time, form a daily
 * cycle through the receiver. scheduleCountdownAlarm stamps KEY_TIME in PrefsStore and arms a
 * 17:00 alarm whose handler reads that stamp back.
 */
package com.veldavio.man.project.Utilsm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.data.PrefsStore;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Reciverm.DailyAlarmReceiverm;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AlarmScheduler {
    // Date pattern
    public static String DATE_PATTERN = "MMMM dd";

    /**
     * Formats as the full month name followed by a two-digit day of month, per DATE_PATTERN, in
     * the default locale.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);
    /**
     * Numeric codes for requests, difficulty levels and an on/off status; the alarm methods below
     * do not use these and rely on 111, 112 and 1119 instead.
     */
    public static int TIPS_REQUEST_CODE = 5001;
    public static int THUMB_REQUEST_CODE = 6001;
    public static int LEVEL_BEGINNER = 1;
    public static int LEVEL_INTERMEDIATE = 2;
    public static int LEVEL_ADVANCED = 3;
    public static int STATUS_ENABLED = 1;
    public static int STATUS_DISABLED = 0;

    /**
     * Key strings for extras or stored values; KEY_TIME is the PrefsStore key that the countdown
     * alarm writes and DailyAlarmReceiverm reads.
     */
    public static String KEY_TYPE = "type";
    public static String KEY_EXERCISE_ID = "id_exercise";
    public static String KEY_POSITION = "pos";
    public static String KEY_TITLE = "title";
    public static String KEY_DAY = "day";
    public static String KEY_EXERCISE_TYPE = "type";
    public static String KEY_SIZE = "size";
    public static String DAY = "diet_day";
    public static String DAY_TITLE = "diet_day_title";

    public static String KEY_DATA = "data";
    public static String KEY_VERSION_CODE = "version_code";
    public static String KEY_ADS_TIME = "time_ads";
    public static String KEY_IS_UPDATE = "is_update";
    public static String KEY_TIME = "time";



    public static int DAILY_REQUEST_CODE = 1001;
    public static int SPLASH_REQUEST_CODE = 4001;
    public static int WORKOUT_REQUEST_CODE = 3001;
    public static int REMINDER_REQUEST_CODE = 2001;

    /**
     * Not initialised, so it starts at 0.
     */
    public static int DEFAULT_COUNTER;

    public static int RESULT_CODE_101 = 101;
    public static int RESULT_CODE_601 = 601;
    public static int RESULT_CODE_501 = 501;

    public static int MIN_COUNT = 1;
    public static int NO_PROGRESS = 0;
    public static int DEFAULT_REST_SECONDS = 15;

    public static int TIMEOUT_SHORT = 15000;
    public static int TIMEOUT_LONG = 20000;
    public static int TIMEOUT_MEDIUM = 10000;
    public static int DELAY_MS = 1000;
    public static int ADS_REQUEST_CODE = 7001;

    /**
     * Converts epoch milliseconds to a Date and formats it with the caller's format; passing
     * DATE_FORMAT gives month name and day.
     */
    public static String formatTime(long time, DateFormat format) {
        return format.format(new Date(time));
    }


    /**
     * True only for ids 16, 17, 19, 22 and 25, which getExerciseDrawable maps to plank and
     * wall-sit images; any other id counts as not timed.
     */
    public static boolean isTimedExercise(int id) {
        return id == 16 || id == 17 || id == 19 || id == 22 || id == 25;
    }

    /**
     * Maps ids 1 to 26 to one drawable each; every other id, including 0 or negatives, falls
     * through to wide_arm_push_up.
     */
    public static int getExerciseDrawable(int id) {
        if (id == 1) {
            return R.drawable.alternating_jump_lunge;
        } else if (id == 2) {
            return R.drawable.alternater_hell_touches;
        } else if (id == 3) {
            return R.drawable.basic_crunches;
        } else if (id == 4) {
            return R.drawable.bench_dips;
        } else if (id == 5) {
            return R.drawable.bicyle_crunches;
        } else if (id == 6) {
            return R.drawable.bridge;
        } else if (id == 7) {
            return R.drawable.burpee;
        } else if (id == 8) {
            return R.drawable.calf_raise;
        } else if (id == 9) {
            return R.drawable.flutter_kicks;
        } else if (id == 10) {
            return R.drawable.high_knees;
        } else if (id == 11) {
            return R.drawable.jumping;
        } else if (id == 12) {
            return R.drawable.leg_raise;
        } else if (id == 13) {
            return R.drawable.leg_up_crunches;
        } else if (id == 14) {
            return R.drawable.lunge;
        } else if (id == 15) {
            return R.drawable.mountain_climber;
        } else if (id == 16) {
            return R.drawable.plank_with_leg_lift_a;
        } else if (id == 17) {
            return R.drawable.plank_with_leg_lift;
        } else if (id == 18) {
            return R.drawable.push_up;
        } else if (id == 19) {
            return R.drawable.right_side_plank;
        } else if (id == 20) {
            return R.drawable.situp;
        } else if (id == 21) {
            return R.drawable.squats;
        } else if (id == 22) {
            return R.drawable.straight_arm_plank;
        } else if (id == 23) {
            return R.drawable.v_crunches;
        } else if (id == 24) {
            return R.drawable.vertical_leg_crunches;
        } else if (id == 25) {
            return R.drawable.wall_sit;
        } else if (id == 26) {
            return R.drawable.wide_stance_squat;
        } else {
            return R.drawable.wide_arm_push_up;
        }
    }

    /**
     * Uses the same id range as getExerciseDrawable but mostly picks a lettered variant of each
     * image. For ids 16, 19, 22 and 25 it returns the very same drawable, and unknown ids fall
     * back to wide_arm_push_up_b.
     */
    public static int getExerciseThumbnail(int id) {
        if (id == 1) {
            return R.drawable.alternating_jump_lunge_c;
        } else if (id == 2) {
            return R.drawable.alternater_hell_touches_c;
        } else if (id == 3) {
            return R.drawable.basic_crunches_b;
        } else if (id == 4) {
            return R.drawable.bench_dips_a;
        } else if (id == 5) {
            return R.drawable.bicyle_crunches_b;
        } else if (id == 6) {
            return R.drawable.bridge_b;
        } else if (id == 7) {
            return R.drawable.burpee_f;
        } else if (id == 8) {
            return R.drawable.calf_raise_b;
        } else if (id == 9) {
            return R.drawable.flutter_kicks_e;
        } else if (id == 10) {
            return R.drawable.high_knees_b;
        } else if (id == 11) {
            return R.drawable.jumping_c;
        } else if (id == 12) {
            return R.drawable.leg_raise_b;
        } else if (id == 13) {
            return R.drawable.leg_up_crunches_b;
        } else if (id == 14) {
            return R.drawable.lunge_c;
        } else if (id == 15) {
            return R.drawable.mountain_climber_d;
        } else if (id == 16) {
            return R.drawable.plank_with_leg_lift_a;
        } else if (id == 17) {
            return R.drawable.plank_with_leg_lift_b;
        } else if (id == 18) {
            return R.drawable.push_up_b;
        } else if (id == 19) {
            return R.drawable.right_side_plank;
        } else if (id == 20) {
            return R.drawable.situp_e;
        } else if (id == 21) {
            return R.drawable.squats_b;
        } else if (id == 22) {
            return R.drawable.straight_arm_plank;
        } else if (id == 23) {
            return R.drawable.v_crunches_b;
        } else if (id == 24) {
            return R.drawable.vertical_leg_crunches_b;
        } else if (id == 25) {
            return R.drawable.wall_sit;
        } else if (id == 26) {
            return R.drawable.wide_stance_squat_b;
        } else {
            return R.drawable.wide_arm_push_up_b;
        }
    }

    /**
     * Returns a new list of the 11 tip strings in order, at positions 0 to 10; since each index
     * equals the current size, add(index, ...) simply appends.
     */
    public static ArrayList<String> getTips(Context context) {
        ArrayList<String> arrayList = new ArrayList<>();

        arrayList.add(0, context.getString(R.string.tips1));
        arrayList.add(1, context.getString(R.string.tips2));
        arrayList.add(2, context.getString(R.string.tips3));
        arrayList.add(3, context.getString(R.string.tips4));
        arrayList.add(4, context.getString(R.string.tips5));
        arrayList.add(5, context.getString(R.string.tips6));
        arrayList.add(6, context.getString(R.string.tips7));
        arrayList.add(7, context.getString(R.string.tips8));
        arrayList.add(8, context.getString(R.string.tips9));
        arrayList.add(9, context.getString(R.string.tips10));
        arrayList.add(10, context.getString(R.string.tips11));

        return arrayList;
    }


    @SuppressLint("WrongConstant")
    public static void scheduleDailyAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intentAlarm = new Intent(context, DailyAlarmReceiverm.class);

        intentAlarm.putExtra("alarmRequestCode", 111);
        // FLAG_UPDATE_CURRENT keeps one PendingIntent per request code and refreshes its extras,
        // and arming with it again replaces the pending alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 111, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar alarmStartTime = Calendar.getInstance();
        // The lenient Calendar turns hour 24 into 00:00 of the next day; called at 15:20, it
        // targets the following midnight, so the time is never already past.
        alarmStartTime.set(Calendar.HOUR_OF_DAY, 24);
        alarmStartTime.set(Calendar.MINUTE, 0);
        alarmStartTime.set(Calendar.SECOND, 0);
        alarmStartTime.set(Calendar.MILLISECOND, 0);
        // Below KitKat, set is exact; from KitKat to Lollipop, setExact gives the same; from M,
        // setExactAndAllowWhileIdle also fires during Doze.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            Log.i("`ww", "onReceive: 11111!");
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            Log.i("`ww", "onReceive: 22222!");
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Log.i("`ww", "onReceive: 33333!");
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), pendingIntent);
        }

    }

    @SuppressLint("WrongConstant")
    public static void scheduleCountdownAlarm(Context context) {
        new PrefsStore(context).putLong(KEY_TIME, System.currentTimeMillis());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intentAlarm = new Intent(context, DailyAlarmReceiverm.class);

        intentAlarm.putExtra("alarmRequestCode", 1119);
        // Request code 1119 matches the extra, so each call replaces the previous countdown alarm
        // instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1119, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);

        // Today at 17:00, or tomorrow at 17:00 once today's has passed.
        Calendar alarmStartTime = Calendar.getInstance();
        alarmStartTime.set(Calendar.HOUR_OF_DAY, 17);
        alarmStartTime.set(Calendar.MINUTE, 0);
        alarmStartTime.set(Calendar.SECOND, 0);
        alarmStartTime.set(Calendar.MILLISECOND, 0);
        if (alarmStartTime.getTimeInMillis() <= System.currentTimeMillis()) {
            // Called at 18:30, for example, 17:00 today has passed, so the alarm moves to 17:00
            // tomorrow.
            alarmStartTime.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            Log.i("`ww", "onReceive: 11111!");
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            Log.i("`ww", "onReceive: 22222!");
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Log.i("`ww", "onReceive: 33333!");
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), pendingIntent);
        }
    }

    @SuppressLint("WrongConstant")
    public static void scheduleReminderAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intentAlarm = new Intent(context, DailyAlarmReceiverm.class);

        intentAlarm.putExtra("alarmRequestCode", 112);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 112, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar alarmTime = Calendar.getInstance();
        // Only the hour and minute of the stored epoch time are used, read in the default time
        // zone; its date is ignored.
        alarmTime.setTimeInMillis(ReminderPrefs.getReminderTime(context));

        Calendar alarmStartTime = Calendar.getInstance();
        alarmStartTime.set(Calendar.HOUR_OF_DAY, alarmTime.get(Calendar.HOUR_OF_DAY));
        alarmStartTime.set(Calendar.MINUTE, alarmTime.get(Calendar.MINUTE));
        alarmStartTime.set(Calendar.SECOND, 0);
        alarmStartTime.set(Calendar.MILLISECOND, 0);

        // If that time has already passed today, nothing is armed; with a 07:30 reminder and the
        // clock at 09:00, the method returns here and today's reminder is skipped.
        if (System.currentTimeMillis() > alarmStartTime.getTimeInMillis()) {
            return;
        }

        // Same version split as the other alarm methods.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), pendingIntent);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), pendingIntent);
        }
    }

    @SuppressLint({"WrongConstant", "MissingPermission"})
    public static void rescheduleAlarms(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        new PrefsStore(context).putLong(AlarmScheduler.KEY_TIME, currentTimeMillis);
        AlarmScheduler.scheduleCountdownAlarm(context);
    }
}
