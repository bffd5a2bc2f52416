/*
 * Holds an exercise label with its set and rep counts, and implements Parcelable so instances can
 * travel in Intents and Bundles. CREATOR rebuilds them through the Parcel constructor, which reads
 * fields in the same order writeToParcel writes them.
 */
package com.veldavio.man.project.Modelm;

import android.os.Parcel;
import android.os.Parcelable;

public class ExerciseRecord implements Parcelable {

    String label;
    int sets,reps;

    /**
     * Leaves label null and both counts at 0 until the setters run.
     */
    public ExerciseRecord() {
    }

    /**
     * Reads sets, then reps, then label; changing the order here or in writeToParcel alone would
     * put values in the wrong fields.
     */
    public ExerciseRecord(Parcel in) {
        this.sets = in.readInt();
        this.reps = in.readInt();
        this.label = in.readString();
    }

    public int getReps() {
        return reps;
    }

    public int getSets() {
        return sets;
    }

    public String getLabel() {
        return label;
    }

    public void setReps(int reps) {
        this.reps = reps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public static final Creator<ExerciseRecord> CREATOR = new Creator<ExerciseRecord>() {
        @Override
        public ExerciseRecord createFromParcel(Parcel in) {
            return new ExerciseRecord(in);
        }

        @Override
        public ExerciseRecord[] newArray(int size) {
            return new ExerciseRecord[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(sets);
        parcel.writeInt(reps);
        parcel.writeString(label);
    }
}
