/*
 * A label record that Realm stores, keyed by id and indexed by group_id, which can also be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, and the field set must match the Label table that
 * DatabaseMigration builds.
 */
package com.ralbelia.android.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class Label extends RealmObject implements Parcelable {

    /**
     * LabelTable.executeTransactionAsyncInsertOrUpdate replaces any stored row with the same id.
     */
    @PrimaryKey
    private int id;

    private String tag_name;

    private String title;

    /**
     * Every LabelTable query and group delete filters on this column.
     */
    @Index
    private int group_id;

    /**
     * LabelTable's list queries keep only rows where this is false.
     */
    private boolean system;

    private String color;

    private int tagged_count;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Label(){}

    public String getColor() {
        return color;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getId() {
        return id;
    }

    public boolean getSystem() {
        return system;
    }

    public String getTag_name() {
        return tag_name;
    }

    public int getTagged_count() {
        return tagged_count;
    }

    public String getTitle() {
        return title;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTagged_count(int tagged_count) {
        this.tagged_count = tagged_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.tag_name);
        dest.writeString(this.title);
        dest.writeInt(this.group_id);
        // The boolean travels as a single byte, 1 or 0, and the Parcel constructor reads any
        // nonzero byte back as true.
        dest.writeByte(this.system ? (byte) 1 : (byte) 0);
        dest.writeString(this.color);
        dest.writeInt(this.tagged_count);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Reordering one method without the
     * other shifts every later value, so an int could be read from string data.
     */
    protected Label(Parcel in) {
        this.id = in.readInt();
        this.tag_name = in.readString();
        this.title = in.readString();
        this.group_id = in.readInt();
        this.system = in.readByte() != 0;
        this.color = in.readString();
        this.tagged_count = in.readInt();
    }

    /**
     * Android uses this to rebuild a Label from a Parcel and to allocate typed arrays of Labels.
     */
    public static final Parcelable.Creator<Label> CREATOR = new Parcelable.Creator<Label>() {
        @Override
        public Label createFromParcel(Parcel source) {
            return new Label(source);
        }

        @Override
        public Label[] newArray(int size) {
            return new Label[size];
        }
    };
}
