/*
 * Handles the alarm broadcasts that AlarmScheduler arms, branching on the "alarmRequestCode"
 * extra. Code 111 arms today's reminder alarm. Code 112 posts the workout notification and re-arms
 * the midnight alarm while the daily flag is on. Code 1119 does the same with the 17:00 countdown
 * alarm once enough time has passed since the stored KEY_TIME. Each alarm fires once, so the cycle
 * continues only while these handlers re-arm the next one.
 */
package com.veldavio.man.project.Reciverm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import app.data.PrefsStore;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.Splash_activitym;
import com.veldavio.man.project.Utilsm.ReminderPrefs;
import com.veldavio.man.project.Utilsm.AlarmScheduler;

public class DailyAlarmReceiverm extends BroadcastReceiver {
    /**
     * A fixed id means each new reminder replaces the one still shown rather than stacking beside
     * it.
     */
    public static int NOTIFICATION_ID = 1001;
    Notification.Builder notificationBuilder;
    int alarmRequestCode = 0;

    @SuppressLint("WrongConstant")
    public void showNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping opens the splash screen; CLEAR_TOP removes activities above an existing instance
        // of it.
        Intent launchActivityIntent = new Intent(context, Splash_activitym.class);
        launchActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // updates its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                launchActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        // Android O and later need a channel; recreating it with the same id on every call keeps
        // the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "dailyNotificationCountdown";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "DailyNotification",
                    NotificationManager.IMPORTANCE_LOW
            );

            // Configure the notification channel.
            notificationChannel.setLightColor(Color.BLUE);

            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.notification_small)
                    .setContentTitle("Workout Time")
                    .setContentText("It's time to do workout. Let's do it.");
        } else {
            // Before O there is no channel, so priority and vibration are set on the notification
            // itself.
            notificationBuilder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.notification_small)
                    .setContentTitle("Workout Time")
                    .setContentText("It's time to do workout. Let's do it.")
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_VIBRATE);

        }
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields 0, which matches no branch, so such a broadcast does nothing.
        alarmRequestCode = intent.getIntExtra("alarmRequestCode", 0);
        Log.i("Robin", "onReceive: " + alarmRequestCode);
        long alarmTime = intent.getLongExtra("alarmTime", 0);

        if (alarmRequestCode == 111) {
            // Midnight alarm: arm today's reminder at the user's chosen time.
            AlarmScheduler.scheduleReminderAlarm(context);
        } else if (alarmRequestCode == 112) {
            // With the daily flag off, nothing is shown and the midnight alarm is not re-armed.
            if (ReminderPrefs.isDaily(context)) {
                Log.i("Robin", "onReceive: " + " 112");
                showNotification(context);
                AlarmScheduler.scheduleDailyAlarm(context);
            }
        } else {
            if (alarmRequestCode == 1119) {
                PrefsStore store = new PrefsStore(context);
                // Elapsed milliseconds since scheduleCountdownAlarm stored KEY_TIME; the
                // notification and re-arm happen only when this exceeds 86400.
                long time = System.currentTimeMillis() - store.getLong(AlarmScheduler.KEY_TIME);

                if (time > 86400) {
                    showNotification(context);
                    AlarmScheduler.scheduleCountdownAlarm(context);
                }
            }
        }
    }
}
