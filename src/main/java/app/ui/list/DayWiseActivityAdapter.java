/*
 * Lists the exercises of one ExerciseSet using two parallel arrays: getIds says which exercise is
 * at an index, and getAmounts gives its duration or count at the same index. Each row gets a title
 * from the title_movements string array, an image loaded by Glide (a lock icon for non-subscribers
 * past the free rows) and an amount label. A tap reports the position to a PositionListener.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Activitym.BillingHelper;
import com.veldavio.man.project.Modelm.ExerciseSet;
import com.veldavio.man.project.Utilsm.AlarmScheduler;
import com.veldavio.man.project.Utilsm.PositionListener;

public class DayWiseActivityAdapter extends RecyclerView.Adapter<DayWiseActivityAdapter.ActivityRowViewHolder> {

    Context context;

    ExerciseSet plan;

    PositionListener listener;

    public DayWiseActivityAdapter(Context context, ExerciseSet plan, PositionListener listener) {
        this.context = context;
        this.plan = plan;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ActivityRowViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);

        // getAmounts needs an entry for every index of getIds, because getItemCount uses only the
        // length of getIds.
        int movementId = plan.getIds()[position];
        int movementDuration = plan.getAmounts()[position];
        RequestBuilder<Drawable> thumbnailRequest;
        
        // From the sixth exercise on, only subscribers see the exercise image
        if (position >= 5 && !BillingHelper.isSubscriptionActive(context)) {
            // The lock icon loads without requestOptions, so it uses Glide's default caching.
            thumbnailRequest = Glide.with(context)
                    .load(R.drawable.ic_lock); // Your lock icon drawable

        } else {
            thumbnailRequest = Glide.with(context).load(AlarmScheduler.getExerciseDrawable(movementId)).apply(requestOptions);

        }
        // Each bind sets the image, either the lock or the exercise picture, so a recycled holder
        // never keeps the previous row's picture.
        thumbnailRequest.into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The click handler captures the position at bind time, which is why the lint
                // warning is suppressed. The reported index is therefore the one from the last
                // bind of this row.
                listener.onPositionSelected(position);
            }
        });
        // Exercise ids are one-based while the string array is zero-based: id 1 reads element 0,
        // and id 12 reads element 11.
        holder.titleView.setText(context.getResources().getStringArray(R.array.title_movements)[movementId - 1]);
        final boolean timed = AlarmScheduler.isTimedExercise(movementId);
        String intervalStr;
        // Timed exercises get an "s" suffix, so an amount of 30 reads "30s"; counted exercises
        // show the plain number, "30".
        if (timed) {
            intervalStr = (String.valueOf(movementDuration)) + "s";
        } else {
            intervalStr = (String.valueOf(movementDuration));
        }

        holder.setView.setText(intervalStr);

    }

    @Override
    public ActivityRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_daywise_activitym, parent, false));
    }

    @Override
    public int getItemCount() {
        // There is one row per exercise id in the plan.
        return plan.getIds().length;
    }

    public class ActivityRowViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, setView;
        ImageView imageView;

        public ActivityRowViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.exerciseName);
            setView = itemView.findViewById(R.id.totalSet);
            imageView = itemView.findViewById(R.id.exersiceImage);
        }
    }
}
