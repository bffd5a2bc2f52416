package com.veldavio.man.project.Modelm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable step with a name, an amount (seconds for timed exercises, else a count) and the
 * exercise id. amount defaults to 10 when built with the no-arg constructor.
 */
public class WorkoutStep implements Parcelable {
    String name;
    int amount = 10, exerciseId;

    public WorkoutStep() {
    }

    /**
     * Field order must match writeToParcel: name, amount, exerciseId.
     */
    protected WorkoutStep(Parcel in) {
        name = in.readString();
        amount = in.readInt();
        exerciseId = in.readInt();
    }

    /**
     * Copy constructor. The name reference is shared, which is harmless because String is
     * immutable.
     */
    public WorkoutStep(WorkoutStep other) {
        name = other.name;
        amount = other.amount;
        exerciseId = other.exerciseId;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public static final Creator<WorkoutStep> CREATOR = new Creator<WorkoutStep>() {
        @Override
        public WorkoutStep createFromParcel(Parcel in) {
            return new WorkoutStep(in);
        }

        @Override
        public WorkoutStep[] newArray(int size) {
            return new WorkoutStep[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor, or restored steps get swapped values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(amount);
        dest.writeInt(exerciseId);
    }
}
