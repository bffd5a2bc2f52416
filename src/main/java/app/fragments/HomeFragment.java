/*
 * Hosts a ViewPager of level pages plus three progress rows, one per level, filled from
 * ProgressStore statistics. onViewCreated styles the status bar, binds the views, fills all three
 * rows, and only then builds the pager and picks its first page from the launching Intent.
 * currentPage tracks the selected page so that a result carrying SPLASH_REQUEST_CODE can restore
 * it. A result carrying RESULT_CODE_601 refreshes the three rows.
 */
package app.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.data.ProgressStore;
import app.ui.list.MainPagerAdapter;

import com.gymworkpro.workout.R;
import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.veldavio.man.project.Utilsm.AlarmScheduler;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    private boolean flag = false;

    private ViewPager viewPager;
    /**
     * Index of the page last selected or chosen at start, read back in onActivityResult.
     */
    private int currentPage = 0;

    ProgressBar beginnerBar, intermediateBar, advancedBar;

    ProgressStore progressStore;
    ArrayList<Integer> beginnerStats, intermediateStats, advancedStats;

    TextView beginnerPercent, intermediatePercent, advancedPercent;
    TextView beginnerDayText, intermediateDayText, advancedDayText;

    private void setupViewPager(View view) {
        viewPager = view.findViewById(R.id.main_viewPager);
        InkPageIndicator indicator = view.findViewById(R.id.indicator);

        // Pages are managed by the activity's fragment manager, not this fragment's child manager.
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(requireActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float offset, int pixelOffset) {}

            @Override
            public void onPageScrollStateChanged(int value) {}

            @Override
            public void onPageSelected(int position) {
                // Recorded so that onActivityResult can return to this page later.
                currentPage = position;
                viewPager.setCurrentItem(position);
            }
        });

        // The launching Intent's level picks the first page: LEVEL_BEGINNER gives 0,
        // LEVEL_INTERMEDIATE gives 1, and any other value, including a missing extra that reads as
        // 0, gives 2.
        int level = requireActivity().getIntent().getIntExtra(AlarmScheduler.KEY_TYPE, 0);

        if (level == AlarmScheduler.LEVEL_BEGINNER) {
            viewPager.setCurrentItem(0);
            currentPage = 0;
        } else if (level == AlarmScheduler.LEVEL_INTERMEDIATE) {
            viewPager.setCurrentItem(1);
            currentPage = 1;
        } else {
            viewPager.setCurrentItem(2);
            currentPage = 2;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // opaque status bar drawn by the window instead of a translucent one
        Window window = requireActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // setStatusBarColor exists only from API 21, hence the guard; older devices keep the
        // default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.white));
        }

        // Must exist before the three update methods, which read from it.
        progressStore = new ProgressStore(requireContext());

        beginnerBar = view.findViewById(R.id.beginnerBar);
        intermediateBar = view.findViewById(R.id.intermediateBar);
        advancedBar = view.findViewById(R.id.advancedBar);
        beginnerPercent = view.findViewById(R.id.beginnerPercent);
        intermediatePercent = view.findViewById(R.id.intermediatePercent);
        advancedPercent = view.findViewById(R.id.advancedPercent);
        beginnerDayText = view.findViewById(R.id.beginnerDayText);
        intermediateDayText = view.findViewById(R.id.intermediateDayText);
        advancedDayText = view.findViewById(R.id.advancedDayText);
        // Each update reads fresh statistics for its level and requires the views found above.
        updateBeginnerProgress();
        updateIntermediateProgress();
        updateAdvancedProgress();

        setupViewPager(view);
    }

    public void updateBeginnerProgress() {
        beginnerStats = new ArrayList<>();
        // The returned list is read by position: index 1 is the percentage for both bar and label,
        // and index 0 feeds the day text.
        beginnerStats = progressStore.getProgressStats(AlarmScheduler.LEVEL_BEGINNER);
        beginnerBar.setProgress(beginnerStats.get(1));
        beginnerPercent.setText(beginnerStats.get(1) + "%");
        // 31 minus index 0: a value of 30 gives "(Day 1)" and 5 gives "(Day 26)"; 0 or less gives
        // 31 or more, which blanks the text.
        int dayLeft = 31 - beginnerStats.get(0);
        beginnerDayText.setText(dayLeft >= 31 ? "" : "(Day " + dayLeft + ")");
    }

    public void updateIntermediateProgress() {
        intermediateStats = new ArrayList<>();
        // Same index mapping as the beginner row, for LEVEL_INTERMEDIATE statistics.
        intermediateStats = progressStore.getProgressStats(AlarmScheduler.LEVEL_INTERMEDIATE);
        intermediateBar.setProgress(intermediateStats.get(1));
        intermediatePercent.setText(intermediateStats.get(1) + "%");
        int dayLeft = 31 - intermediateStats.get(0);
        intermediateDayText.setText(dayLeft >= 31 ? "" : "(Day " + dayLeft + ")");
    }

    public void updateAdvancedProgress() {
        advancedStats = new ArrayList<>();
        // Same index mapping as the beginner row, for LEVEL_ADVANCED statistics.
        advancedStats = progressStore.getProgressStats(AlarmScheduler.LEVEL_ADVANCED);
        advancedBar.setProgress(advancedStats.get(1));
        advancedPercent.setText(advancedStats.get(1) + "%");
        int dayLeft = 31 - advancedStats.get(0);
        advancedDayText.setText(dayLeft >= 31 ? "" : "(Day " + dayLeft + ")");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The two request-code checks are separate ifs, so each matching code runs its own branch.
        if (requestCode == AlarmScheduler.RESULT_CODE_601) {
            // Refreshes all three rows from the store, not only one level.
            updateBeginnerProgress();
            updateIntermediateProgress();
            updateAdvancedProgress();
        }

        if (requestCode == AlarmScheduler.SPLASH_REQUEST_CODE) {
            Log.d("99999999999Ti", "" + currentPage);
            // Returns the pager to the page recorded at setup or by the page listener.
            viewPager.setCurrentItem(currentPage);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates fragment_home, which must hold every id looked up in onViewCreated and
        // setupViewPager.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

}
