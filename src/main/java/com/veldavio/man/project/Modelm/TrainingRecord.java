/*
 * Carries one logged workout (level, order, counts, timing, weight, calories, rest, a note and a
 * list of days) and makes it a Parcelable so Android can pass it between components. writeToParcel
 * flattens the thirteen fields, and CREATOR rebuilds a record through the Parcel constructor, so
 * the two field sequences must stay identical.
 */
package com.veldavio.man.project.Modelm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TrainingRecord implements Parcelable {


    public static final Creator<TrainingRecord> CREATOR = new Creator<TrainingRecord>() {
        @Override
        public TrainingRecord createFromParcel(Parcel in) {
            return new TrainingRecord(in);
        }

        @Override
        public TrainingRecord[] newArray(int size) {
            return new TrainingRecord[size];
        }
    };
    int level, order, count, reps, duration, sets, weight;
    String title;
    long timestamp;
    int calories;
    int rest;
    String note;
    ArrayList<Integer> days;

    public TrainingRecord() {
    }

    /**
     * Mirrors writeToParcel: nine ints, two strings, a long and a list in one fixed sequence; a
     * new field must go in at the same spot in both methods.
     */
    public TrainingRecord(Parcel in) {
        level = in.readInt();
        order = in.readInt();
        count = in.readInt();
        reps = in.readInt();
        duration = in.readInt();
        sets = in.readInt();
        weight = in.readInt();
        title = in.readString();
        timestamp = in.readLong();
        calories = in.readInt();
        rest = in.readInt();
        note = in.readString();
        // A null days list written by writeList comes back as null here.
        days = in.readArrayList(null);
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeInt(order);
        dest.writeInt(count);
        dest.writeInt(reps);
        dest.writeInt(duration);
        dest.writeInt(sets);
        dest.writeInt(weight);
        dest.writeString(title);
        dest.writeLong(timestamp);
        dest.writeInt(calories);
        dest.writeInt(rest);
        dest.writeString(note);
        dest.writeList(days);
    }
}
