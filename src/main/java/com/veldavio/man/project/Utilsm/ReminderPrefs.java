/*
 * Reads and writes the reminder time and the daily and first-launch flags in the private
 * "userPref" preferences. It goes through the application context, so any Context reaches the same
 * file. Enabling the daily flag, and every setFirstLaunch call, arms the midnight and reminder
 * alarms through AlarmScheduler.
 */
package com.veldavio.man.project.Utilsm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ReminderPrefs {
    public static void setReminderTime(Context context, long time) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userPref", context.MODE_PRIVATE);
        //creating editor to store values to shared preferences
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("reminderTime", time);
        editor.commit();
    }

    public static long getReminderTime(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userPref", context.MODE_PRIVATE);
        // Without a stored value, a fixed epoch time is returned; scheduleReminderAlarm uses only
        // its hour and minute.
        return preferences.getLong("reminderTime", 1548207000000L);
    }

    public static boolean isDaily(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userPref", context.MODE_PRIVATE);
        // Defaults to true, so the daily notification stays on until it is turned off.
        return preferences.getBoolean("IS_DAILY", true);
    }

    public static void setDaily(Context context, boolean enabled) {
        Log.d("isDaily", "setDaily" + enabled);
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userPref", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IS_DAILY", enabled);
        // commit is synchronous, so the flag is stored before any alarm is armed.
        editor.commit();
        // Passing false only stores the flag; pending alarms stay, but the code-112 handler then
        // skips the notification.
        if (enabled) {
            AlarmScheduler.scheduleDailyAlarm(context);
            AlarmScheduler.scheduleReminderAlarm(context);
        }
    }

    public static void setFirstLaunch(Context context, boolean enabled) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userPref", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IS_FIRST_LUNCH", enabled);
        editor.commit();
        // The alarms are armed whatever value is passed.
        AlarmScheduler.scheduleDailyAlarm(context);
        AlarmScheduler.scheduleReminderAlarm(context);
    }

    public static boolean isFirstLaunch(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userPref", context.MODE_PRIVATE);
        return preferences.getBoolean("IS_FIRST_LUNCH", false);
    }

}
