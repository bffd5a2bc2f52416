/*
 * Lists the exercises of an ExerciseSet for display only, with no tap handling. Each name comes
 * from the title_movements array by one-based id, and each amount comes from the same index of
 * getAmounts.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Modelm.ExerciseSet;
import com.veldavio.man.project.Utilsm.AlarmScheduler;

public class FinishAdapter extends RecyclerView.Adapter<FinishAdapter.FinishViewHolder> {

    Context context;
    ExerciseSet plan;

    public FinishAdapter(Context context,ExerciseSet plan) {
        this.context = context;
        this.plan = plan;
    }

    @Override
    public void onBindViewHolder(FinishViewHolder holder, int position) {
        int movementId = plan.getIds()[position];
        // Ids are one-based, so id 4 selects array element 3.
        String movementTitleString = context.getResources().getStringArray(R.array.title_movements)[movementId - 1];
        int movementDuration = plan.getAmounts()[position];

        holder.nameView.setText(movementTitleString);
        final boolean timed = AlarmScheduler.isTimedExercise(movementId);
        String intervalStr;
        // Timed exercises read as seconds, for example "45s"; other exercises show the plain
        // number.
        if (timed) {
            intervalStr = (String.valueOf(movementDuration)) + "s";
        } else {
            intervalStr = (String.valueOf(movementDuration));
        }

        holder.setView.setText(intervalStr);
    }

    @Override
    public FinishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FinishViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_finishlayoutm, parent, false));
    }

    @Override
    public int getItemCount() {
        // There is one row per exercise id, so getAmounts must be at least as long as getIds.
        return plan.getIds().length;
    }

   public class FinishViewHolder extends RecyclerView.ViewHolder{

        TextView nameView,setView;

        public FinishViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.exerciseName);
            setView = itemView.findViewById(R.id.totalset);
        }
    }
}
