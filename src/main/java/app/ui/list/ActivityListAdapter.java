/*
 * Shows a list of WorkoutStep items as rows with the step name and a Glide-loaded thumbnail, and
 * reports taps to a PositionListener. onCreateViewHolder inflates the row, and the holder finds
 * its views and sets its click handler once. onBindViewHolder then fills the title and image for
 * each position from the items list. The list is stored as passed in, so later changes the caller
 * makes to it show only after the caller notifies the adapter.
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

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ActivityViewHolder> {

    Context context;
    ArrayList<WorkoutStep> items;

    PositionListener listener;

    /**
     * Constructor of an adapter
     *
     * @param context
     */
  public ActivityListAdapter(
    Context context,
    ArrayList<WorkoutStep> items,
    PositionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

    }


    @Override
    public void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getName());

        // DiskCacheStrategy.RESOURCE keeps only the decoded resource on disk, not the source data,
        // so a row scrolled back into view can reuse the decoded image.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);

        // The thumbnail is chosen from the item's exercise id, not from its name.
        Glide.with(context).load(AlarmScheduler.getExerciseThumbnail(items.get(position).getExerciseId())).apply(requestOptions).into(holder.imageView);

    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_allactivity_trainingm, parent, false));

    }


    @Override
    public int getItemCount() {
        // The row count follows the live size of items, so an empty list shows no rows.
        return items.size();
    }

    public class ActivityViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView imageView;

        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.activityName);
            imageView = itemView.findViewById(R.id.exersiceImage);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition is read when the tap happens, so the index matches the
                    // row's current place even after items shift. It can be
                    // RecyclerView.NO_POSITION while the row is being removed.
                    listener.onPositionSelected(getAdapterPosition());
                }
            });
        }
    }
}
