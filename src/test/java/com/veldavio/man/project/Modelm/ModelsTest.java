/*
 * Checks that four model classes write every field to a Parcel and read the same values back
 * through their CREATOR. Each model is filled through setters or public fields and passed through
 * roundTrip. Its fields are then compared as one list, so a failure shows every value at once.
 */
package com.veldavio.man.project.Modelm;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * Writes and reads in one Parcel. Writing leaves the position at the end, so
     * setDataPosition(0) rewinds it; without that the creator would read past the written data.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // recycle sits in finally, so the parcel goes back to the pool even when reading
            // throws.
            parcel.recycle();
        }
    }

    /** Every model keeps all its fields through a Parcel. */
    @Test
    public void parcelablesSurviveRoundTrip() {
        ExerciseItem item = new ExerciseItem();
        item.setName("Squats");
        item.setCount(21);
        item.setDescription("Bend the knees");
        ExerciseItem itemBack = roundTrip(item, ExerciseItem.CREATOR);
        // description is read as a field, not through a getter.
        assertEquals(Arrays.asList("Squats", 21, "Bend the knees"),
                Arrays.asList(itemBack.getName(), itemBack.getCount(), itemBack.description));

        ExerciseRecord record = new ExerciseRecord();
        record.setSets(7);
        record.setReps(5);
        record.setLabel("Legs");
        ExerciseRecord recordBack = roundTrip(record, ExerciseRecord.CREATOR);
        assertEquals(Arrays.asList(7, 5, "Legs"),
                Arrays.asList(recordBack.getSets(), recordBack.getReps(), recordBack.getLabel()));

        TrainingRecord training = new TrainingRecord();
        training.level = 1;
        training.order = 2;
        training.count = 3;
        training.reps = 4;
        training.duration = 5;
        training.sets = 6;
        training.weight = 7;
        training.title = "Morning";
        // The timestamp is beyond the int range, so a value cut to 32 bits on the way through
        // would fail here.
        training.timestamp = 1_700_000_000_123L;
        training.calories = 8;
        training.rest = 9;
        training.note = "easy";
        // Comparing days with Arrays.asList checks both the contents and the order of the list.
        training.days = new ArrayList<>(Arrays.asList(1, 3, 5));
        TrainingRecord t = roundTrip(training, TrainingRecord.CREATOR);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, "Morning", 1_700_000_000_123L, 8, 9, "easy", Arrays.asList(1, 3, 5)),
                Arrays.asList(t.level, t.order, t.count, t.reps, t.duration, t.sets, t.weight, t.title, t.timestamp,
                        t.calories, t.rest, t.note, t.days));

        WorkoutStep step = new WorkoutStep();
        step.setName("Plank");
        step.setAmount(30);
        step.setExerciseId(16);
        WorkoutStep stepBack = roundTrip(step, WorkoutStep.CREATOR);
        assertEquals(Arrays.asList("Plank", 30, 16),
                Arrays.asList(stepBack.getName(), stepBack.getAmount(), stepBack.getExerciseId()));
    }
}
