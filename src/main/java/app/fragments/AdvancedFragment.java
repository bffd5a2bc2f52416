/*
 * Shows the advanced plan as a one-column day list with a progress bar, and launches the day
 * screen for a chosen day. onViewCreated binds the views first. refreshDisplay then builds a fresh
 * DayProgressAdapter and the progress display from DayProgress's completed count, and finally the
 * ready button is wired. The adapter calls back through onPositionSelected, which stores the
 * one-based day in selectedDay before openDay reads it. Every launch uses WORKOUT_REQUEST_CODE, so
 * onActivityResult can recognise the return and start MainActivitym when the day screen reports it
 * finished.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DayProgress;
import app.data.ProgressStore;
import app.ui.list.DayProgressAdapter;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.Day_wise_ActivityInformationm;
import com.veldavio.man.project.Activitym.MainActivitym;
import com.veldavio.man.project.Modelm.Size;
import com.veldavio.man.project.Utilsm.AlarmScheduler;
import com.veldavio.man.project.Utilsm.PositionListener;

import java.util.ArrayList;

/**
 * Day list and progress view for the plan keyed by AlarmScheduler.LEVEL_ADVANCED, which is passed
 * as the type id to every lookup and launch.
 */
public class AdvancedFragment extends Fragment implements PositionListener {

    private boolean started = false;

    RecyclerView recyclerView;
    DayProgressAdapter adapter;
    ArrayList<Size> dayList;
    ProgressStore progressStore;
    TextView dayLeftText;
    ProgressBar progressBar;
    Button readyButton;

    /**
     * One-based day number, written by onPositionSelected just before openDay reads it, so it
     * always holds the most recently tapped row.
     */
    private int selectedDay;

    @SuppressLint("WrongConstant")
    private void openDay() {
        // Completed-day count for this level, compared with the zero-based index of the tapped
        // day. With 3 days done, day 4 (index 3) opens and day 5 (index 4) shows the dialog, so
        // the first unfinished day can always be opened.
        int current = DayProgress.instance
                .getCompletedCount(requireContext(), AlarmScheduler.LEVEL_ADVANCED);
        int attempt = selectedDay - 1;

        // only days up to the next unfinished one may be opened
        if (attempt > current) {
            showInfoDialog(getString(R.string.dialogPriviousDay));
        } else {
            // Clears the static rate flag on MainActivitym before leaving for the day screen;
            // startFirstDay does the same.
            MainActivitym.rateEnabled = false;
            Intent i = new Intent(requireContext(), Day_wise_ActivityInformationm.class);
            i.putExtra(getString(R.string.Day), selectedDay);
            i.putExtra(getString(R.string.typeId), AlarmScheduler.LEVEL_ADVANCED);
            // setFlags replaces any flags already on the Intent, leaving CLEAR_TOP alone.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Started for a result so that onActivityResult can match WORKOUT_REQUEST_CODE on
            // return.
            startActivityForResult(i, AlarmScheduler.WORKOUT_REQUEST_CODE);
        }
    }

    @SuppressLint("WrongConstant")
    private void bindReadyButton() {
        readyButton.setOnClickListener(this::startFirstDay);
    }

    /**
     * Looks up the views and creates the store; it must run before setupList, updateProgress and
     * bindReadyButton, which dereference these fields.
     */
    private void bindViews(View view) {
        progressStore = new ProgressStore(requireContext());
        recyclerView = view.findViewById(R.id.rvAllDayBegin);
        dayList = new ArrayList<>();
        dayLeftText = view.findViewById(R.id.txtDayLeft);
        progressBar = view.findViewById(R.id.progressBarBeginer);
        readyButton = view.findViewById(R.id.btnReadyToGo);
    }

    /**
     * Launches day 1 with the same extras as openDay but skips the completed-count check; it is
     * reached only through the ready button, which updateProgress makes visible only when the
     * completed count is 0.
     */
    private void startFirstDay(View v) {
        MainActivitym.rateEnabled = false;
        Intent i = new Intent(requireContext(), Day_wise_ActivityInformationm.class);
        i.putExtra(getString(R.string.Day), 1);
        i.putExtra(getString(R.string.typeId), AlarmScheduler.LEVEL_ADVANCED);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(i, AlarmScheduler.WORKOUT_REQUEST_CODE);
    }

    private void setupList() {
        // A new adapter is built from the completed count read at this moment, so the list
        // reflects progress as of the last refreshDisplay; the fragment itself is passed as the
        // PositionListener.
        adapter = new DayProgressAdapter(requireContext(),
                DayProgress.instance.getCompletedCount(requireContext(), AlarmScheduler.LEVEL_ADVANCED),
                AlarmScheduler.LEVEL_ADVANCED, this);
        // A GridLayoutManager with a span of 1 lays rows out as a plain vertical list.
        LinearLayoutManager layout = new GridLayoutManager(requireContext(), 1);
        layout.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
    }

    private void updateProgress() {
        int totalDays = 30;
        int done = DayProgress.instance
                .getCompletedCount(requireContext(), AlarmScheduler.LEVEL_ADVANCED);

        int remainingDays = totalDays - done;
        // Integer percent of days still remaining, not days done: 12 done gives 18 left and 1800 /
        // 30 = 60; 1 done gives 2900 / 30 = 96 after truncation.
        int percentRemaining = (remainingDays * 100) / totalDays;

        // With no day completed, the start button shows, the bar is hidden and dayLeftText keeps
        // whatever the layout set.
        if (remainingDays == totalDays) {
            readyButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(percentRemaining);
            readyButton.setVisibility(View.GONE);

            String label = " " + getResources().getString(R.string.day_left);
            // Remaining count followed by the localised label, for example 18 then a space and the
            // day_left string.
            dayLeftText.setText(remainingDays + label);
        }
    }

    private void refreshDisplay() {
        setupList();
        updateProgress();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must come first because refreshDisplay and bindReadyButton use the fields it
        // sets.
        bindViews(view);
        refreshDisplay();
        bindReadyButton();
    }

    @SuppressLint("ResourceType")
    public void showInfoDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View dialogView = getLayoutInflater().inflate(R.layout.dialoginfom, null);
        builder.setView(dialogView);

        TextView infoTxt = dialogView.findViewById(R.id.infotext);
        Button submit = dialogView.findViewById(R.id.submit);

        infoTxt.setText(message);
        final AlertDialog dialog = builder.create();
        // The transparent window background means only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negative.setTextColor(Color.RED);
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setTextColor(Color.BLACK);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPositionSelected(int position) {
        // Adapter positions are zero-based and day numbers one-based, so position 0 becomes day 1.
        selectedDay = position + 1;
        openDay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from the day screen are handled. A null data Intent, or a missing
        // isActivityFinish extra (which reads as false), leads to no action.
        if (requestCode == AlarmScheduler.WORKOUT_REQUEST_CODE) {
            if (data != null) {
                boolean isActivityFinish = data.getBooleanExtra("isActivityFinish", false);
                if (isActivityFinish) {
                    startActivity(new Intent(requireContext(), MainActivitym.class));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates fragment_advanced, which must contain every id that bindViews looks up.
        return inflater.inflate(R.layout.fragment_advanced, container, false);
    }

}
