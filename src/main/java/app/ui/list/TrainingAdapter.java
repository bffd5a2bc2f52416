/*
 * Lists ExerciseRecord plans, showing each one's label and a count line, and sends a tapped row's
 * adapter position to a PositionListener. The click handler is set once per holder rather than on
 * each bind, so it reads the position at the moment of the tap instead of storing one.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gymworkpro.workout.R;

import com.veldavio.man.project.Modelm.ExerciseRecord;
import com.veldavio.man.project.Utilsm.PositionListener;

import java.util.ArrayList;

public class TrainingAdapter extends RecyclerView.Adapter<TrainingAdapter.TrainingViewHolder>{

    Context context;
    ArrayList<ExerciseRecord> plans;
    PositionListener listener;

    public TrainingAdapter(Context context, ArrayList<ExerciseRecord> plans, PositionListener listener){
        this.context= context;
        this.plans = plans;
        this.listener = listener;
    }

    @Override
    public TrainingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mytrainingm,parent,false);
        return new TrainingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrainingViewHolder holder, int position) {
        holder.titleView.setText(plans.get(position).getLabel());
        // The count line is the getReps value followed by " exercises", so a value of 12 shows as
        // "12 exercises".
        holder.countView.setText(String.valueOf(plans.get(position).getReps()) + " exercises");
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }


    public class TrainingViewHolder extends RecyclerView.ViewHolder{
        TextView titleView, countView;

        public TrainingViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            countView = itemView.findViewById(R.id.countexercise);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns the row's current place in the adapter, or
                    // RecyclerView.NO_POSITION (-1) when the holder has no position, for example
                    // while it is being removed.
                    listener.onPositionSelected(getAdapterPosition());
                }
            });

        }



    }
}
