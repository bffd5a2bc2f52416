/*
 * Robolectric tests of the training screens. Activities are started one by one, and each result is
 * handed back by hand with receiveResult using the exact intent that was started for a result,
 * which is how the chain MyTrainingm, AddTrainingm, AllActivityForTrainingm, Activity_totalSetm is
 * driven. A ProgressStore on the same application both seeds data and reads back what the screens
 * saved. The row() helper drains the looper and relayouts before each lookup, so rows reflect the
 * latest adapter changes.
 */
package com.veldavio.man.project.Activitym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ProgressStore;
import app.ui.list.ExerciseListAdapter;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Modelm.ExerciseRecord;
import com.veldavio.man.project.Modelm.WorkoutStep;
import com.veldavio.man.project.Utilsm.SwipeCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the same application context the activities use, so it sees their saved trainings
     * and exercises.
     */
    private final ProgressStore store = new ProgressStore(app);

    /** Builds a training across MyTrainingm, AddTrainingm, the picker and the count editor; a blank name is ignored. */
    @Test
    public void buildNewTraining() {
        MyTrainingm my = start(MyTrainingm.class, new Intent(app, MyTrainingm.class));
        my.findViewById(R.id.addTraining).performClick();
        // The intent recorded for a result is the one that receiveResult later needs to route the
        // reply to onActivityResult.
        Intent toAdd = shadowOf(my).getNextStartedActivityForResult().intent;
        AddTrainingm add = start(AddTrainingm.class, toAdd);
        // The counter starts at 15 and each plus tap adds one: picker row 0 with one tap gives 16,
        // row 2 with no taps stays 15.
        assertEquals("16", pick(add, 0, 1));
        assertEquals("15", pick(add, 2, 0));

        add.findViewById(R.id.addActivity).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.exercisename);
        // A whitespace-only name is rejected: the dialog stays open, nothing finishes and nothing
        // is stored.
        name.setText("   ");
        dialog.findViewById(R.id.submit).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(add.isFinishing());
        assertTrue(store.getTrainings().isEmpty());

        name.setText("Legs");
        dialog.findViewById(R.id.submit).performClick();
        assertTrue(add.isFinishing());
        // The returned record holds the name as its label, the number of picked exercises (2) as
        // reps, and in getSets the training id used at the next lookup.
        ExerciseRecord data = shadowOf(add).getResultIntent().getParcelableExtra(add.getString(R.string.TrainingData));
        assertEquals("Legs", data.getLabel());
        assertEquals(2, data.getReps());
        shadowOf(my).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        View row = row(my.findViewById(R.id.trainingList), 0).itemView;
        assertEquals("Legs", text(row, R.id.title));
        assertEquals("2 exercises", text(row, R.id.countexercise));
        List<WorkoutStep> saved = store.getTrainingExercises(data.getSets());
        // Picker positions 0 and 2 are saved as exercise ids 1 and 3, which is position plus one.
        assertEquals(Arrays.asList(1, 3), ids(saved));
        assertEquals(16, saved.get(0).getAmount());
        assertEquals(15, saved.get(1).getAmount());
    }

    /** A row opens its training for editing; a drag and a rename are saved; swiping away the last exercise deletes the training. */
    @Test
    public void editReorderRenameAndSwipeAway() {
        // insertTraining returns a long row id, narrowed here to the int the intents carry.
        int morning = (int) store.insertTraining("Morning");
        int[] exerciseIds = {3, 7, 12};
        for (int i = 0; i < exerciseIds.length; i++) {
            // Seeds exercises 3, 7 and 12 with amounts 10, 20 and 30, in order 0, 1 and 2.
            store.insertTrainingExercise(1, exerciseIds[i], morning, 10 * (i + 1), i, 0);
        }
        int single = (int) store.insertTraining("Single");
        store.insertTrainingExercise(1, 5, single, 20, 0, 0);

        MyTrainingm my = start(MyTrainingm.class, new Intent(app, MyTrainingm.class));
        RecyclerView trainings = my.findViewById(R.id.trainingList);
        row(trainings, 0).itemView.performClick();
        Intent toEdit = shadowOf(my).getNextStartedActivityForResult().intent;
        assertTrue(toEdit.getBooleanExtra("isEdit", false));
        assertEquals(morning, toEdit.getIntExtra("typeId", 0));
        assertEquals("Morning", toEdit.getStringExtra(my.getString(R.string.TrainingName)));
        // The edit intent carries the exercises in their stored order.
        ArrayList<WorkoutStep> sent = toEdit.getParcelableArrayListExtra(my.getString(R.string.UserExercises));
        assertEquals(Arrays.asList(3, 7, 12), ids(sent));

        AddTrainingm add = start(AddTrainingm.class, toEdit);
        RecyclerView list = add.findViewById(R.id.activityDetails);
        // Built by hand on the screen's adapter so the test can call onMove and clearView directly
        // instead of touch gestures.
        SwipeCallback drag = new SwipeCallback((ExerciseListAdapter) list.getAdapter());
        RecyclerView.ViewHolder first = row(list, 0);
        // Moving the first row to position 2 turns 3,7,12 into 7,12,3; clearView then ends the
        // drag.
        drag.onMove(list, first, list.findViewHolderForAdapterPosition(2));
        drag.clearView(list, first);
        add.findViewById(R.id.addActivity).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.exercisename);
        // The name dialog opens prefilled with the training's current name.
        assertEquals("Morning", name.getText().toString());
        name.setText("Evening");
        dialog.findViewById(R.id.submit).performClick();
        shadowOf(my).receiveResult(toEdit, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        View row = row(trainings, 0).itemView;
        assertEquals("Evening", text(row, R.id.title));
        assertEquals("3 exercises", text(row, R.id.countexercise));
        List<WorkoutStep> saved = store.getTrainingExercises(morning);
        // The new order is saved, and exercise 3 keeps its amount of 10 at its new place.
        assertEquals(Arrays.asList(7, 12, 3), ids(saved));
        assertEquals(10, saved.get(2).getAmount());

        // Row 1 is the single-exercise training seeded above.
        row(trainings, 1).itemView.performClick();
        Intent toSingle = shadowOf(my).getNextStartedActivityForResult().intent;
        AddTrainingm one = start(AddTrainingm.class, toSingle);
        RecyclerView oneList = one.findViewById(R.id.activityDetails);
        // Swiping away the only exercise finishes the screen with isAllDelete set, instead of
        // leaving an empty training.
        new SwipeCallback((ExerciseListAdapter) oneList.getAdapter()).onSwiped(row(oneList, 0), ItemTouchHelper.LEFT);
        assertTrue(one.isFinishing());
        assertTrue(shadowOf(one).getResultIntent().getBooleanExtra("isAllDelete", false));
        shadowOf(my).receiveResult(toSingle, shadowOf(one).getResultCode(), shadowOf(one).getResultIntent());

        // Once MyTrainingm gets that result, only the renamed training remains in the list and in
        // the store, and the removed training has no exercises left.
        assertEquals(1, trainings.getAdapter().getItemCount());
        assertEquals("Evening", text(row(trainings, 0).itemView, R.id.title));
        assertEquals(1, store.getTrainings().size());
        assertTrue(store.getTrainingExercises(single).isEmpty());
    }

    /** The information list shows all 27 exercises and a row opens that exercise's detail. */
    @Test
    public void exerciseInformation() {
        String[] titles = app.getResources().getStringArray(R.array.title_movements);
        InformationOfExercisem info = start(InformationOfExercisem.class, new Intent(app, InformationOfExercisem.class));
        RecyclerView list = info.findViewById(R.id.activityInformation);
        assertEquals(27, list.getAdapter().getItemCount());
        // Row 4 shows titles[4] and opens exercise id 5, the same position-plus-one mapping as the
        // picker.
        View row = row(list, 4).itemView;
        assertEquals(titles[4], text(row, R.id.activityName));
        row.performClick();

        Intent detail = shadowOf(info).getNextStartedActivity();
        assertEquals(SingleExerciseInfom.class.getName(), detail.getComponent().getClassName());
        WorkoutStep step = detail.getParcelableExtra(info.getString(R.string.exerciseInfoModel));
        assertEquals(5, step.getExerciseId());
        SingleExerciseInfom single = start(SingleExerciseInfom.class, detail);
        assertEquals(titles[4], text(single.getWindow().getDecorView(), R.id.exerciseName));
    }

    /**
     * Runs one pick: the add menu item opens the picker, row position opens the count screen,
     * addset is tapped plusClicks times and OK is pressed. Results are then delivered back up the
     * chain, count to picker and picker to add. It returns the count text read before OK.
     */
    private String pick(AddTrainingm add, int position, int plusClicks) {
        shadowOf(add).clickMenuItem(R.id.add);
        Intent toPicker = shadowOf(add).getNextStartedActivityForResult().intent;
        AllActivityForTrainingm picker = start(AllActivityForTrainingm.class, toPicker);
        row(picker.findViewById(R.id.allActivity), position).itemView.performClick();
        Intent toCount = shadowOf(picker).getNextStartedActivityForResult().intent;
        Activity_totalSetm count = start(Activity_totalSetm.class, toCount);
        for (int i = 0; i < plusClicks; i++) {
            count.findViewById(R.id.addset).performClick();
        }
        String shown = text(count.getWindow().getDecorView(), R.id.totalset);
        count.findViewById(R.id.okbtn).performClick();
        shadowOf(picker).receiveResult(toCount, shadowOf(count).getResultCode(), shadowOf(count).getResultIntent());
        // The picker finishes itself as soon as it gets the count result.
        assertTrue(picker.isFinishing());
        shadowOf(add).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return shown;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Drains pending adapter updates first, so the measure and layout below bind rows that
        // match the current data.
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 960, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<Integer> ids(List<WorkoutStep> steps) {
        List<Integer> ids = new ArrayList<>();
        for (WorkoutStep step : steps) {
            ids.add(step.getExerciseId());
        }
        return ids;
    }
}
