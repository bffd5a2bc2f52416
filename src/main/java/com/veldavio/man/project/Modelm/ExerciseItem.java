/*
 * Holds one exercise's name, count and description, and lets Android pass it between components as
 * a Parcelable. writeToParcel flattens the three fields, and CREATOR rebuilds an item through the
 * Parcel constructor, which must read them back in the same order.
 */
package com.veldavio.man.project.Modelm;

import android.os.Parcel;
import android.os.Parcelable;

public class ExerciseItem implements Parcelable {
    public static final Creator<ExerciseItem> CREATOR = new Creator<ExerciseItem>() {
        @Override
        public ExerciseItem createFromParcel(Parcel in) {
            return new ExerciseItem(in);
        }

        @Override
        public ExerciseItem[] newArray(int size) {
            return new ExerciseItem[size];
        }
    };
    int count;
    String name, description;

    /**
     * Reads name, count, description in exactly the order writeToParcel writes them; swapping any
     * two reads would misread the values.
     */
    public ExerciseItem(Parcel in) {
        name = in.readString();
        count = in.readInt();
        description = in.readString();
    }

    /**
     * Leaves count at 0 and both strings null until the setters run.
     */
    public ExerciseItem() {
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeString(description);
    }
}
