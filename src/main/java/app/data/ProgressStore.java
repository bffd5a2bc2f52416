/*
 * Keeps user-built trainings in two SQLite tables, training and training_exercise, linked by
 * training_id, and turns their rows and the title_movements string array into WorkoutStep and
 * ExerciseRecord lists. Catalogue exercise ids are 1-based positions in that array, so a stored
 * exercise_id of 3 names titles[2]. getAllExercises hands out those ids and getTrainingExercises
 * maps them back to titles. Writes go through getWritableDatabase and reads through
 * getReadableDatabase on demand, so onCreate builds the tables on first access. Plan progress is
 * not stored here but read from DayProgress.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Modelm.ExerciseRecord;
import com.veldavio.man.project.Modelm.WorkoutStep;
import com.veldavio.man.project.Utilsm.AlarmScheduler;

import java.util.ArrayList;

/**
 * SQLite store of the user's own trainings and their ordered exercises, plus lookups of the
 * exercise catalogue and of plan progress.
 */
public class ProgressStore extends SQLiteOpenHelper {
    /**
     * Kept for resource lookups of the exercise titles and for DayProgress, which reads its counts
     * through a context.
     */
    private final Context context;

    public ProgressStore(Context context) {
        // Database file workout.db at schema version 1; onUpgrade runs only when this number rises
        // above the version already on the device.
        super(context, "workout.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file does not yet exist.
        db.execSQL("CREATE TABLE training (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
        // training_exercise rows refer to training only through training_id, with no foreign key,
        // so deleteTraining removes the children itself.
        db.execSQL("CREATE TABLE training_exercise (id INTEGER PRIMARY KEY AUTOINCREMENT, training_id INTEGER NOT NULL,"
                + " exercise_id INTEGER NOT NULL, sets INTEGER, amount INTEGER, position INTEGER, counter INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every exercise of the catalogue in id order, each with its id (1 for the first title) and the
     * default amount.
     */
    public ArrayList<WorkoutStep> getAllExercises() {
        // Array order defines the exercise ids: index i gets id i + 1.
        String[] titles = context.getResources().getStringArray(R.array.title_movements);
        ArrayList<WorkoutStep> exercises = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            WorkoutStep step = new WorkoutStep();
            step.setName(titles[i]);
            step.setExerciseId(i + 1);
            // Catalogue entries start with AlarmScheduler.DEFAULT_REST_SECONDS as their amount
            // until the user sets one.
            step.setAmount(AlarmScheduler.DEFAULT_REST_SECONDS);
            exercises.add(step);
        }
        return exercises;
    }

    public long insertTraining(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // Returns the new row id, or -1 if SQLiteDatabase.insert fails; that id is the training_id
        // later rows are stored under.
        return getWritableDatabase().insert("training", null, values);
    }

    public void insertTrainingExercise(int sets, int exerciseId, int trainingId, int amount, int order, int counter) {
        ContentValues values = new ContentValues();
        values.put("training_id", trainingId);
        values.put("exercise_id", exerciseId);
        values.put("sets", sets);
        values.put("amount", amount);
        // position is the column getTrainingExercises sorts by, so order sets where this exercise
        // appears within its training.
        values.put("position", order);
        values.put("counter", counter);
        getWritableDatabase().insert("training_exercise", null, values);
    }

    public void updateTrainingName(String name, int id) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        getWritableDatabase().update("training", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteTrainingExercises(int id) {
        // Removes every exercise row of one training and leaves the training row itself;
        // deleteTraining calls it first.
        getWritableDatabase().delete("training_exercise", "training_id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteTraining(int id) {
        // Children go first, so no training_exercise rows are left pointing at a missing training.
        deleteTrainingExercises(id);
        getWritableDatabase().delete("training", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Saved trainings, oldest first: id in sets, name in label, exercise count in reps.
     */
    public ArrayList<ExerciseRecord> getTrainings() {
        ArrayList<ExerciseRecord> trainings = new ArrayList<>();
        // LEFT JOIN keeps trainings that have no exercises, and COUNT(e.id) gives 0 for them
        // instead of dropping the row; try-with-resources closes the cursor.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT t.id, t.name, COUNT(e.id) FROM training t"
                + " LEFT JOIN training_exercise e ON e.training_id = t.id GROUP BY t.id ORDER BY t.id", null)) {
            while (cursor.moveToNext()) {
                ExerciseRecord training = new ExerciseRecord();
                training.setSets(cursor.getInt(0));
                training.setLabel(cursor.getString(1));
                training.setReps(cursor.getInt(2));
                trainings.add(training);
            }
        }
        return trainings;
    }

    /**
     * One training's exercises in their saved order, shaped like getAllExercises' entries with the
     * saved amount.
     */
    public ArrayList<WorkoutStep> getTrainingExercises(int trainingId) {
        String[] titles = context.getResources().getStringArray(R.array.title_movements);
        ArrayList<WorkoutStep> exercises = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT exercise_id, amount FROM training_exercise"
                + " WHERE training_id = ? ORDER BY position", new String[]{String.valueOf(trainingId)})) {
            while (cursor.moveToNext()) {
                WorkoutStep step = new WorkoutStep();
                step.setExerciseId(cursor.getInt(0));
                // exercise_id is 1-based, so id 1 maps to titles[0]; an id outside the array would
                // throw.
                step.setName(titles[cursor.getInt(0) - 1]);
                step.setAmount(cursor.getInt(1));
                exercises.add(step);
            }
        }
        return exercises;
    }

    /**
     * Days completed in the plan of that mode, then that count as a percentage of the 30 days.
     */
    public ArrayList<Integer> getProgressStats(int mode) {
        // The count comes from DayProgress, not from this database.
        int done = DayProgress.instance.getCompletedCount(context, mode);
        ArrayList<Integer> stats = new ArrayList<>();
        stats.add(done);
        // Integer division: 3 done days gives 300 / 30 = 10, and 6 gives 20.
        stats.add(done * 100 / 30);
        return stats;
    }
}
