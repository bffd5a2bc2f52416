/*
 * Lists diet plan titles from a String array, one row each, and forwards the zero-based index of a
 * tapped row to the DaySelectListener's onDaySelected. The holder stores no views, so each bind
 * looks up txtTitle and installs a new click lambda.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DaySelectListener;

import com.gymworkpro.workout.R;

import org.jetbrains.annotations.NotNull;

public final class DietPlanAdapter extends RecyclerView.Adapter<DietPlanAdapter.DietPlanViewHolder> {

    private Context context;
    private String[] titles;
    private DaySelectListener listener;

    public DietPlanAdapter(Context context, String[] titleDietPlans, DaySelectListener onItemAppListener) {
        super();
        this.context = context;
        this.titles = titleDietPlans;
        this.listener = onItemAppListener;
    }

    @NotNull
    @Override
    public DietPlanViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_diet_plan, parent, false);
        return new DietPlanViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NotNull DietPlanViewHolder holder, int position) {
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(R.id.txtTitle)).setText(titles[position]);
        // The lambda captures the position at bind time, so a tap reports that index into titles.
        itemView.setOnClickListener(view -> onItemClicked(this, position, view));
    }

    private static final void onItemClicked(DietPlanAdapter adapter, int position, View it) {
        adapter.listener.onDaySelected(position);
    }

    @Override
    public int getItemCount() {
        // The row count is the length of titles. The array is stored as passed in, so changes the
        // caller makes to its entries show up on the next bind.
        return titles.length;
    }

    public static final class DietPlanViewHolder extends RecyclerView.ViewHolder {
        public DietPlanViewHolder(@NotNull View view) {
            super(view);
        }
    }
}
