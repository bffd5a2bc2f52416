/*
 * Shows WorkoutStep items as rows with a name and a Glide thumbnail chosen by the step's exercise
 * id, and reports tapped rows by adapter position to a PositionListener. The holder finds its
 * views and sets its click listener once when it is created, and each bind only fills in the text
 * and the image. It inflates the same row layout as ActivityListAdapter.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Modelm.WorkoutStep;
import com.veldavio.man.project.Utilsm.AlarmScheduler;
import com.veldavio.man.project.Utilsm.PositionListener;

import java.util.ArrayList;

public class TrainingListAdapter extends RecyclerView.Adapter<TrainingListAdapter.TrainingViewHolder> {

    Context context;

    PositionListener listener;

    ArrayList<WorkoutStep> items ;

    public TrainingListAdapter(Context context, ArrayList<WorkoutStep> items ,PositionListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull TrainingViewHolder holder, final int position) {

        holder.titleView.setText(items.get(position).getName());
        // Only the decoded resource is cached on disk, as DiskCacheStrategy.RESOURCE specifies.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
        // The thumbnail is chosen from getExerciseId(), the same value ExerciseListAdapter uses to
        // decide between timed and counted display.
        Glide.with(context).load(AlarmScheduler.getExerciseThumbnail(items.get(position).getExerciseId())).apply(requestOptions).into(holder.imageView);
    }

    @Override
    public TrainingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrainingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_allactivity_trainingm, parent, false));    }


    @Override
    public int getItemCount() {
        // The count follows the live items list, so changes the caller makes need a notify call
        // before they show.
        return items.size();
    }

    public class TrainingViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView imageView;
        public TrainingViewHolder(@NonNull View itemView) {

            super(itemView);
            titleView = itemView.findViewById(R.id.activityName);
            imageView = itemView.findViewById(R.id.exersiceImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read when the tap happens. During a removal it can be
                    // RecyclerView.NO_POSITION.
                    listener.onPositionSelected(getAdapterPosition());
                }
            });

        }
    }
}
