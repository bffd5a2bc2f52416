/*
 * Fills a page of five meal texts for one day and one diet type, reading each text from a string
 * array resource at the day's index. The day and type are stored both in fields and in the
 * argument bundle, and onCreate reloads the fields from the bundle, so a fragment rebuilt through
 * the no-argument constructor shows the same content. onViewCreated runs after onCreate and picks
 * standard arrays for type 0 and vegetarian arrays for any other type.
 */
package com.veldavio.man.project.Activitym.nutrition.meal_plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gymworkpro.workout.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MealPlanFragment extends Fragment {

    /**
     * Day index into each diet array, as passed in by MealPagerAdapter.
     */
    private int position;
    private int type;
    /**
     * Cleared in onDestroyView; no lookup in this class adds to it.
     */
    public Map<Integer, View> viewCache;

    /**
     * Used when the framework recreates the fragment; onCreate then reads pos and type back from
     * the arguments.
     */
    public MealPlanFragment() {
        this.viewCache = new LinkedHashMap();
    }

    public MealPlanFragment(int pos, int dietType) {
        this.position = pos;
        this.type = dietType;
        this.viewCache = new LinkedHashMap();
        // Keys must match those read in onCreate.
        Bundle arguments = new Bundle();
        arguments.putInt("position", pos);
        arguments.putInt("type", dietType);
        setArguments(arguments);
    }
    
    public void clearViewCache(){
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view , Bundle savedInstant){
        // Every array must have an entry for each day index: day 3 reads element 3 of all five
        // arrays, and a shorter array throws ArrayIndexOutOfBoundsException.
        super.onViewCreated(view , savedInstant);
        
        // type 0 shows the standard diet, anything else the vegetarian one
        if(type == 0){
            ((TextView)view.findViewById(R.id.breakfastText)).setText(requireContext().getResources().getStringArray(R.array.standard_diet_breakfast)[position]);
            ((TextView)view.findViewById(R.id.midMorningText)).setText(requireContext().getResources().getStringArray(R.array.standard_diet_mid_morning_snack)[position]);
            ((TextView)view.findViewById(R.id.lunchText)).setText(requireContext().getResources().getStringArray(R.array.standard_diet_lunch)[position]);
            ((TextView)view.findViewById(R.id.afternoonSnackText)).setText(requireContext().getResources().getStringArray(R.array.standard_diet_afternoon_snack)[position]);
            ((TextView)view.findViewById(R.id.dinnerText)).setText(requireContext().getResources().getStringArray(R.array.standard_diet_dinner)[position]);
        }else{
            ((TextView)view.findViewById(R.id.breakfastText)).setText(requireContext().getResources().getStringArray(R.array.vegetarian_diet_breakfast)[position]);
            ((TextView)view.findViewById(R.id.midMorningText)).setText(requireContext().getResources().getStringArray(R.array.vegetarian_diet_mid_morning_snack)[position]);
            ((TextView)view.findViewById(R.id.lunchText)).setText(requireContext().getResources().getStringArray(R.array.vegetarian_diet_lunch)[position]);
            ((TextView)view.findViewById(R.id.afternoonSnackText)).setText(requireContext().getResources().getStringArray(R.array.vegetarian_diet_afternoon_snack)[position]);
            ((TextView)view.findViewById(R.id.dinnerText)).setText(requireContext().getResources().getStringArray(R.array.vegetarian_diet_dinner)[position]);
        }

    }

    @Override
    public void onCreate(Bundle savedInstant){
        super.onCreate(savedInstant);
        // requireArguments throws when no bundle was set, so the no-argument constructor only
        // works when the framework restores the saved arguments.
        this.position = requireArguments().getInt("position");
        this.type = requireArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup parentGroup , Bundle savedInstant){
        // attachToRoot is false because the pager adds the page view itself.
        return inflater.inflate(R.layout.fragment_food_detail, parentGroup, false);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Drops view references once the view is gone.
        this.clearViewCache();
    }

}
