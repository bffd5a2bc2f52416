/*
 * Tests the daily-reminder path: the settings switch and time picker on the main screen, and
 * DailyAlarmReceiverm handling request codes 111, 112 and 1119 from its intent extra. The receiver
 * is called directly through onReceive. Results are read from the shadow AlarmManager and
 * NotificationManager, and alarms are matched to codes through the extra in each PendingIntent.
 * Each test moves the JVM default time zone so the clock reads about noon, and today and
 * nextMidnight build expected times with Calendar in that zone.
 */
package com.veldavio.man.project.Reciverm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import app.data.PrefsStore;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.MainActivitym;
import com.veldavio.man.project.Utilsm.AlarmScheduler;
import com.veldavio.man.project.Utilsm.ReminderPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * Milliseconds in one hour, used for offsets and time-of-day arithmetic.
     */
    private static final long HOUR = 3_600_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private TimeZone savedZone;

    /** Runs each test in a zone where it is about noon now, so "two hours later" and "two hours ago" are both today. */
    @Before
    public void noonZone() {
        savedZone = TimeZone.getDefault();
        // now % 24 h is the current UTC time of day, and the hours from there to noon, rounded,
        // become the offset. Worked: at 09:20 UTC, 12 − 9.33 = 2.67 rounds to 3, giving GMT+03:00
        // and a local 12:20. The result stays within −12..+12.
        long offset = Math.round((12 * HOUR - System.currentTimeMillis() % (24 * HOUR)) / (double) HOUR);
        // %+03d prints a sign and two digits, such as +03 or -07, which TimeZone reads as a GMT
        // offset id.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    @After
    public void restoreZone() {
        // The default zone is shared by every test in the JVM, so it must be put back.
        TimeZone.setDefault(savedZone);
    }

    /** Settings: the daily switch stores the flag and re-arms both alarms; the picked time is stored and armed as 112. */
    @Test
    public void settingsSwitchAndTime() {
        MainActivitym main = Robolectric.buildActivity(MainActivitym.class, new Intent(app, MainActivitym.class)).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.settingsFragment);
        ShadowLooper.idleMainLooper();
        // Clears alarms armed while the screen started, so the checks below see only those that
        // the switch and the picker arm.
        cancelAlarms();

        Switch daily = main.findViewById(R.id.switchDaily);
        // The switch opens checked, so the first click turns daily off.
        assertTrue(daily.isChecked());
        daily.performClick();
        assertFalse(ReminderPrefs.isDaily(app));
        // With daily off, no alarm at all is left armed.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR_OF_DAY, 2);
        int hour = later.get(Calendar.HOUR_OF_DAY);
        int minute = later.get(Calendar.MINUTE);
        TextView time = main.findViewById(R.id.reminderTime);
        time.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker opens on the hour of the stored reminder time.
        assertEquals(at(ReminderPrefs.getReminderTime(app)).get(Calendar.HOUR_OF_DAY), shadowOf(picker).getHourOfDay());
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long stored = ReminderPrefs.getReminderTime(app);
        assertEquals(hour, at(stored).get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at(stored).get(Calendar.MINUTE));
        // The label shows the stored time in the default locale's short time format.
        assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT).format(stored), time.getText().toString());
        // 112 fires today at the picked hour and minute, with seconds and milliseconds zeroed.
        assertEquals(today(hour, minute), alarmTime(112));
        assertEquals(112, requestCode(shadowOf(alarms).peekNextScheduledAlarm()));

        // Turning daily back on arms both alarms: 111 at the next midnight and 112 again at the
        // picked time.
        cancelAlarms();
        daily.performClick();
        assertTrue(ReminderPrefs.isDaily(app));
        assertEquals(nextMidnight(), alarmTime(111));
        assertEquals(today(hour, minute), alarmTime(112));
    }

    /** 111 arms the reminder only for a time still ahead today; 112 notifies and arms midnight only while daily is on. */
    @Test
    public void midnightAndReminderAlarms() {
        // A reminder time two hours ago has already passed today, so 111 arms no 112 and alarmTime
        // returns −1.
        ReminderPrefs.setReminderTime(app, System.currentTimeMillis() - 2 * HOUR);
        receive(111);
        assertEquals(-1, alarmTime(112));

        // The calendar is kept so the expected hour and minute come from the same instant that is
        // stored.
        Calendar later = at(System.currentTimeMillis() + 2 * HOUR);
        ReminderPrefs.setReminderTime(app, later.getTimeInMillis());
        receive(111);
        assertEquals(today(later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE)), alarmTime(112));
        // 111 only arms the reminder; it posts no notification.
        assertEquals(0, shadowOf(notifications).size());

        cancelAlarms();
        // 112 posts the workout notification under NOTIFICATION_ID and arms 111 for the next
        // midnight.
        receive(112);
        Notification posted = shadowOf(notifications).getNotification(DailyAlarmReceiverm.NOTIFICATION_ID);
        assertEquals("Workout Time", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("It's time to do workout. Let's do it.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(nextMidnight(), alarmTime(111));

        notifications.cancelAll();
        cancelAlarms();
        // With daily off, 112 neither notifies nor arms anything.
        ReminderPrefs.setDaily(app, false);
        receive(112);
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    /** 1119 notifies and re-arms the next 17:00 only when the stored countdown start is old; unknown codes do nothing. */
    @Test
    public void countdownAndUnknownAlarms() {
        // Code 5 has no handling; the checks after the next receive also show that it posted and
        // armed nothing.
        receive(5);
        PrefsStore prefs = new PrefsStore(app);
        long now = System.currentTimeMillis();
        // KEY_TIME holds the countdown start. Setting it to now makes it recent, so 1119 stays
        // quiet.
        prefs.putLong(AlarmScheduler.KEY_TIME, now);
        receive(1119);
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

        // A start 48 hours back is old enough. 1119 notifies, arms itself for 17:00 today, which
        // is still ahead at noon, and stores a new start no earlier than now.
        prefs.putLong(AlarmScheduler.KEY_TIME, now - 48 * HOUR);
        receive(1119);
        assertEquals(1, shadowOf(notifications).size());
        assertNotNull(shadowOf(notifications).getNotification(DailyAlarmReceiverm.NOTIFICATION_ID));
        assertEquals(today(17, 0), alarmTime(1119));
        assertTrue(new PrefsStore(app).getLong(AlarmScheduler.KEY_TIME) >= now);

        // At about 20:00, today's 17:00 has passed, so the chain re-arms for tomorrow's.
        long offset = Math.round((20 * HOUR - now % (24 * HOUR)) / (double) HOUR);
        // The raw offset can reach +20, and (offset + 36) % 24 − 12 maps it into −12..+11 with the
        // same local hour; for example, 17 becomes −7. Fixed GMT zones have no daylight saving, so
        // adding 24 hours is exactly tomorrow's 17:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (offset + 36) % 24 - 12)));
        prefs.putLong(AlarmScheduler.KEY_TIME, now - 48 * HOUR);
        receive(1119);
        assertEquals(today(17, 0) + 24 * HOUR, alarmTime(1119));
    }

    private void receive(int code) {
        // Calls onReceive directly, with the code placed in the alarmRequestCode extra.
        new DailyAlarmReceiverm().onReceive(app, new Intent(app, DailyAlarmReceiverm.class).putExtra("alarmRequestCode", code));
    }

    private void cancelAlarms() {
        // Cancelling with an alarm's own PendingIntent removes it from the shadow's list.
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            alarms.cancel(alarm.operation);
        }
    }

    /**
     * Returns the trigger time of the first scheduled alarm carrying that code, or −1 when none is
     * armed.
     */
    private long alarmTime(int code) {
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (requestCode(alarm) == code) {
                return alarm.getTriggerAtMs();
            }
        }
        return -1;
    }

    private static int requestCode(ScheduledAlarm alarm) {
        // The code is read from the intent saved in the alarm's PendingIntent; an alarm without
        // the extra reads as 0.
        return shadowOf(alarm.operation).getSavedIntent().getIntExtra("alarmRequestCode", 0);
    }

    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Today's date at hour:minute:00.000 in the default zone, matching the zeroed seconds of the
     * asserted alarms.
     */
    private static long today(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Today's midnight plus one calendar day, which is tomorrow at 00:00.
     */
    private static long nextMidnight() {
        Calendar calendar = at(today(0, 0));
        calendar.add(Calendar.DATE, 1);
        return calendar.getTimeInMillis();
    }
}
