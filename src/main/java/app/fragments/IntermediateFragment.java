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
 * Same day list and progress view as the other plan fragments, keyed by
 * AlarmScheduler.LEVEL_INTERMEDIATE.
 */
public class IntermediateFragment extends Fragment implements PositionListener {

    private boolean started = false;

    RecyclerView recyclerView;
    DayProgressAdapter adapter;
    ArrayList<Size> dayList;
    ProgressStore progressStore;
    TextView dayLeftText;
    ProgressBar progressBar;
    Button readyButton;

    private int selectedDay;

    /**
     * Gatekeeps the day screen: reads the intermediate completed count and compares it with the
     * zero-based index of selectedDay.
     */
    private void openDay() {
        // With 7 days done, days 1 to 8 (indices 0 to 7) open and day 9 (index 8) shows the
        // locked-day dialog.
        int present = DayProgress.instance.getCompletedCount(requireContext(), AlarmScheduler.LEVEL_INTERMEDIATE);
        int clicked = selectedDay - 1;

        // only days up to the next unfinished one may be opened
        if (clicked > present) {
            showInfoDialog(getString(R.string.dialogPriviousDay));
        } else {
            // Turns off the static rate flag on MainActivitym before launching, as the
            // ready-button path also does.
            MainActivitym.rateEnabled = false;
            Intent i = new Intent(requireContext(), Day_wise_ActivityInformationm.class);
            i.putExtra(getString(R.string.Day), selectedDay);
            i.putExtra(getString(R.string.typeId), AlarmScheduler.LEVEL_INTERMEDIATE);
            // setFlags leaves CLEAR_TOP as the only flag on this Intent.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The shared request code is what onActivityResult checks on return.
            startActivityForResult(i, AlarmScheduler.WORKOUT_REQUEST_CODE);
        }
    }

    @SuppressLint("WrongConstant")
    private void bindReadyButton() {
        readyButton.setOnClickListener(this::startFirstDay);
    }

    /**
     * Sets every field used later, so it must precede refreshDisplay and bindReadyButton in
     * onViewCreated.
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
     * Starts day 1 with no completed-count check; only the ready button leads here, and
     * updateProgress shows that button only while nothing is done.
     */
    private void startFirstDay(View v) {
        MainActivitym.rateEnabled = false;
        Intent i = new Intent(requireContext(), Day_wise_ActivityInformationm.class);
        i.putExtra(getString(R.string.Day), 1);
        i.putExtra(getString(R.string.typeId), AlarmScheduler.LEVEL_INTERMEDIATE);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(i, AlarmScheduler.WORKOUT_REQUEST_CODE);
    }

    private void setupList() {
        // Built anew on each refresh from the current completed count; this fragment is the
        // PositionListener the rows call.
        adapter = new DayProgressAdapter(requireContext(),
                DayProgress.instance.getCompletedCount(requireContext(), AlarmScheduler.LEVEL_INTERMEDIATE),
                AlarmScheduler.LEVEL_INTERMEDIATE,
                this
        );
        // A one-span grid behaves as a vertical list.
        LinearLayoutManager rm = new GridLayoutManager(requireContext(), 1);
        rm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(rm);
        recyclerView.setAdapter(adapter);
    }

    private void updateProgress() {
        int target = 30;
        int finished = DayProgress.instance.getCompletedCount(requireContext(), AlarmScheduler.LEVEL_INTERMEDIATE);

        int left = target - finished;
        // Share of days left, truncated: 25 done leaves 5 and 500 / 30 = 16.
        int percent = (left * 100) / target;

        // Fresh plan: the button shows and the bar hides, and the day-left label is untouched.
        if (left == target) {
            readyButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(percent);
            readyButton.setVisibility(View.GONE);

            String label = " " + getResources().getString(R.string.day_left);
            // Prints the remaining count, a space and the localised day_left text.
            dayLeftText.setText(left + label);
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
        // Binding first is required because the next two calls read the bound fields.
        bindViews(view);
        refreshDisplay();
        bindReadyButton();
    }

    @SuppressLint("ResourceType")
    public void showInfoDialog(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View dialogV = getLayoutInflater().inflate(R.layout.dialoginfom, null);
        builder.setView(dialogV);

        TextView txt = dialogV.findViewById(R.id.infotext);
        Button btn = dialogV.findViewById(R.id.submit);

        txt.setText(content);
        final AlertDialog dialog = builder.create();
        // Transparent background so that the custom layout's own styling shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negative.setTextColor(Color.RED);
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setTextColor(Color.BLACK);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPositionSelected(int position) {
        // Row position 0 maps to day 1; openDay then applies the lock check.
        selectedDay = position + 1;
        openDay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a null Intent, and a false or missing isActivityFinish
        // extra.
        if (requestCode == AlarmScheduler.WORKOUT_REQUEST_CODE) {
            if (data != null) {
                boolean finishFromActivity = data.getBooleanExtra("isActivityFinish", false);
                if (finishFromActivity) {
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
        // Inflates fragment_intermediate, which must provide the ids used in bindViews.
        return inflater.inflate(R.layout.fragment_intermediate, container, false);
    }

}
