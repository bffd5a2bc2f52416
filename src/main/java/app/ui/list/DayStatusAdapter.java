/*
 * Shows a list of Size items as two-line day labels, taking the number from getHeight and the text
 * colour from getWidth, and reports taps by adapter position to a PositionListener.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Modelm.Size;
import com.veldavio.man.project.Utilsm.PositionListener;

import java.util.ArrayList;

public class DayStatusAdapter extends RecyclerView.Adapter<DayStatusAdapter.DayNameViewHolder> {

    Context context;
    ArrayList<Size> items;

    PositionListener listener;

    public DayStatusAdapter(Context context, ArrayList<Size> items, PositionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DayNameViewHolder holder, int position) {

        // The label is "Day" on one line with the height value on the next, so a height of 7 shows
        // "Day" above "7".
        holder.dayNameView.setText(String.valueOf("Day\n"+items.get(position).getHeight()));
        // A width of 2 or 3 gives white text, and any other width gives colorPrimary. Setting the
        // colour in both branches matters because holders are recycled and would otherwise keep an
        // old colour.
        if(items.get(position).getWidth()==2 || items.get(position).getWidth()==3)
        {
            holder.dayNameView.setTextColor(context.getResources().getColor(R.color.white));
        }
        else
        holder.dayNameView.setTextColor(context.getResources().getColor(R.color.colorPrimary));


    }

    @Override
    public DayNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayNameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_daywise_progressm, parent, false));
    }

    @Override
    public int getItemCount() {
        // The row count follows the live size of items.
        return items.size();
    }

    public class DayNameViewHolder extends RecyclerView.ViewHolder{

        TextView dayNameView;

        public DayNameViewHolder(View itemView) {
            super(itemView);

            dayNameView = itemView.findViewById(R.id.dayname);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read when the tap happens, so it reflects the row's current
                    // place in the list.
                    listener.onPositionSelected(getAdapterPosition());
                }
            });
        }
    }
}
