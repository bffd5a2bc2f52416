/*
 * Settings page: two buttons open the user's trainings and the exercise information list, a switch
 * stores the daily reminder flag in ReminderPrefs, and a tappable text shows and changes the
 * reminder time. A chosen time is saved to ReminderPrefs, the alarm is rescheduled through
 * AlarmScheduler, and the text is redrawn from the saved value rather than from the picker.
 */
package app.fragments;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.InformationOfExercisem;
import com.veldavio.man.project.Activitym.MyTrainingm;
import com.veldavio.man.project.Utilsm.AlarmScheduler;
import com.veldavio.man.project.Utilsm.ReminderPrefs;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Bottom-navigation page: my trainings, the exercise information list, and the daily reminder
 * switch and time.
 */
public class SettingsFragment extends Fragment {
    /**
     * Set in onViewCreated, and showReminderTime writes to it, so that method must not run before
     * the view exists.
     */
    private TextView reminderTimeText;

    private void showReminderTime() {
        // SHORT style follows the device locale, for example 7:30 AM or 07:30.
        reminderTimeText.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(ReminderPrefs.getReminderTime(requireContext())));
    }

    private void pickReminderTime() {
        Calendar time = Calendar.getInstance();
        // Seeds the picker with the stored hour and minute.
        time.setTimeInMillis(ReminderPrefs.getReminderTime(requireContext()));
        new TimePickerDialog(requireContext(), (picker, hour, minute) -> {
            // Starts from the current moment, so only the hour and minute come from the picker;
            // the date, seconds and milliseconds stay those of now.
            Calendar chosen = Calendar.getInstance();
            chosen.set(Calendar.HOUR_OF_DAY, hour);
            chosen.set(Calendar.MINUTE, minute);
            ReminderPrefs.setReminderTime(requireContext(), chosen.getTimeInMillis());
            // Saving comes first because the scheduler is given only the context, not the chosen
            // time.
            AlarmScheduler.scheduleReminderAlarm(requireContext());
            showReminderTime();
        }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true).show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnMyTraining).setOnClickListener(v -> startActivity(new Intent(requireContext(), MyTrainingm.class)));
        view.findViewById(R.id.btnExerciseInfo).setOnClickListener(v -> startActivity(new Intent(requireContext(), InformationOfExercisem.class)));
        Switch dailySwitch = view.findViewById(R.id.switchDaily);
        // Set before the listener is attached, so restoring the stored state does not write it
        // back.
        dailySwitch.setChecked(ReminderPrefs.isDaily(requireContext()));
        // Only the flag is stored here; this listener neither schedules nor cancels an alarm.
        dailySwitch.setOnCheckedChangeListener((button, checked) -> ReminderPrefs.setDaily(requireContext(), checked));
        reminderTimeText = view.findViewById(R.id.reminderTime);
        showReminderTime();
        reminderTimeText.setOnClickListener(v -> pickReminderTime());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }
}
