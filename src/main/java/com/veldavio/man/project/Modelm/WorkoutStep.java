package com.veldavio.man.project.Modelm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable step with a name, rest seconds and repeat count. restSeconds defaults to 10 when
 * built with the no-arg constructor.
 */
public class WorkoutStep implements Parcelable {
    String name;
    int restSeconds = 10, repeat;

    public WorkoutStep() {
    }

    /**
     * Field order must match writeToParcel: name, restSeconds, repeat.
     */
    protected WorkoutStep(Parcel in) {
        name = in.readString();
        restSeconds = in.readInt();
        repeat = in.readInt();
    }

    /**
     * Copy constructor. The name reference is shared, which is harmless because String is
     * immutable.
     */
    public WorkoutStep(WorkoutStep other) {
        name = other.name;
        restSeconds = other.restSeconds;
        repeat = other.repeat;
    }

    public int getRepeat() {
        return repeat;
    }

    public String getName() {
        return name;
    }

    public int getRestSeconds() {
        return restSeconds;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRestSeconds(int restSeconds) {
        this.restSeconds = restSeconds;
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
        dest.writeInt(restSeconds);
        dest.writeInt(repeat);
    }
}
