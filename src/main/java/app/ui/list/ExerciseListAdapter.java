/*
 * Shows an editable list of WorkoutStep items that the user can reorder by dragging a handle and
 * delete by swiping. This works through an ItemTouchHelper whose callback calls the SwipeListener
 * methods here. onItemMoved and onItemSwiped change the shared exercises list in place and notify
 * RecyclerView. A ValueListener hears about taps through onValueChanged and about the list
 * becoming empty through onToggled. setItemTouchHelper must be called before the user touches a
 * drag handle, because onTouch calls startDrag on the stored helper.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Modelm.WorkoutStep;
import com.veldavio.man.project.Utilsm.AlarmScheduler;
import com.veldavio.man.project.Utilsm.SwipeCallback;
import com.veldavio.man.project.Utilsm.ValueListener;

import java.util.ArrayList;

public class ExerciseListAdapter extends RecyclerView.Adapter<ExerciseListAdapter.ExerciseViewHolder> implements SwipeCallback.SwipeListener {

    Context context;
    ArrayList<WorkoutStep> exercises;
    ValueListener listener;
    private ItemTouchHelper touchHelper;

    public ExerciseListAdapter(Context context, ArrayList<WorkoutStep> exercises, ValueListener listener
    )
    {
        this.context = context;
        this.exercises = exercises;
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ExerciseViewHolder holder, int position) {
        holder.titleView.setText(exercises.get(position).getName());
        // Timed exercises show seconds, as in "30s"; the others show a count, as in "x12". Both
        // read getAmount().
        if(AlarmScheduler.isTimedExercise(exercises.get(position).getExerciseId()))
        {
            holder.timeView.setText(String.valueOf(exercises.get(position).getAmount())+"s");
        }
        else
        {
            holder.timeView.setText("x" + String.valueOf(exercises.get(position).getAmount()));

        }


        // Pressing the handle starts a drag at once, with no long press needed. Returning false
        // leaves the touch event for other handlers.
        holder.swapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExerciseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_addexerciselayoutm, parent, false));    }


    @Override
    public int getItemCount() {
        return exercises.size();
    }


    public void setItemTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }


    @Override
    public void onItemSwiped(int position) {
        // Remove the swiped item and notify the list
        exercises.remove(position);
        // notifyItemRemoved animates the removal, and notifyItemRangeChanged rebinds the rows
        // after it so their positions stay current.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, exercises.size());
        // When the last exercise is swiped away, onToggled(true) tells the listener the list is
        // now empty.
        if(exercises.size()==0)
        {
            listener.onToggled(true);
        }
    }

    @Override
    public void onItemDropped(int fromPosition, int toPosition) {
        // A full refresh after the drop rebinds every row once dragging stops.
        notifyDataSetChanged();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Handle moving the item within the dataset
        WorkoutStep exercise = new WorkoutStep(exercises.get(fromPosition));
        // Removing and then adding at toPosition shifts the items in between by one place: moving
        // 0 to 2 turns A,B,C into B,C,A.
        exercises.remove(fromPosition);
        exercises.add(toPosition, exercise);
        notifyItemMoved(fromPosition, toPosition);
    }

    public class ExerciseViewHolder extends RecyclerView.ViewHolder {

        TextView titleView,timeView;
        ImageView swapView;
        public ExerciseViewHolder(@NonNull View itemView) {

            super(itemView);
            titleView = itemView.findViewById(R.id.activityName);
            timeView = itemView.findViewById(R.id.totalTime);
            swapView = itemView.findViewById(R.id.swapImage);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A tap reports the row's current adapter position through onValueChanged, not
                    // the position captured at bind time.
                    listener.onValueChanged(getAdapterPosition());
                }
            });

        }
    }
}
