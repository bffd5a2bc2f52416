/*
 * Calculator page of the bottom navigation: onCreateView inflates fragment_utility, and
 * onViewCreated binds each of its five buttons to open one calculator activity with a plain
 * intent. No data is passed and no state is held.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.utility.bmi.BMICalculatorActivity;
import com.veldavio.man.project.Activitym.utility.fat.FatCalculatorActivity;
import com.veldavio.man.project.Activitym.utility.fat_free.FatFreeActivity;
import com.veldavio.man.project.Activitym.utility.metabolic.MetabolicActivity;
import com.veldavio.man.project.Activitym.utility.one_rep_max.OneRepMaxActivity;

/**
 * Bottom-navigation page with one entry per calculator.
 */
public class UtilityFragment extends Fragment {

    private void bindEntry(View view, int id, Class<?> screen) {
        // The context is taken at click time through requireContext, which throws if the fragment
        // has been detached.
        view.findViewById(id).setOnClickListener(v -> startActivity(new Intent(requireContext(), screen)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindEntry(view, R.id.btnBmi, BMICalculatorActivity.class);
        bindEntry(view, R.id.btnBodyFat, FatCalculatorActivity.class);
        bindEntry(view, R.id.btnFatFree, FatFreeActivity.class);
        bindEntry(view, R.id.btnMetabolic, MetabolicActivity.class);
        bindEntry(view, R.id.btnOneRepMax, OneRepMaxActivity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_utility, container, false);
    }
}
