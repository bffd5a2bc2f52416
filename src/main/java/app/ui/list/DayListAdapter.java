/*
 * Shows a fixed list of thirty rows, each labelled with the localized "day" string and a one-based
 * number, and passes the zero-based index of a tapped row to a DaySelectListener. The holder keeps
 * no view references, so every bind looks up txtDay again and sets a fresh click listener.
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

public final class DayListAdapter extends RecyclerView.Adapter<DayListAdapter.DayViewHolder> {

    private Context context;
    private DaySelectListener listener;

    public DayListAdapter(Context context, DaySelectListener onItemAppListener) {
        super();
        this.context = context;
        this.listener = onItemAppListener;
    }

    @NotNull
    @Override
    public DayViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_day, parent, false);
        return new DayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NotNull DayViewHolder holder, int position) {
        View itemView = holder.itemView;
        TextView textView = (TextView) itemView.findViewById(R.id.txtDay);
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.day));
        sb.append(" ");
        // Positions are zero-based but labels are one-based: position 0 reads as the day string
        // followed by "1", and position 29 as the day string followed by "30".
        int switcher = position + 1;
        sb.append(switcher);
        textView.setText(sb.toString());
        // The lambda captures the position at bind time, so the listener gets that zero-based
        // index, not the displayed day number.
        itemView.setOnClickListener(view -> onDayClicked(this, position, view));
    }

    private static final void onDayClicked(DayListAdapter adapter, int position, View it) {
        adapter.listener.onDaySelected(position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 30 and does not depend on any data.
        return 30;
    }

    public static final class DayViewHolder extends RecyclerView.ViewHolder {
        public DayViewHolder(@NotNull View view) {
            super(view);
        }
    }
}
