/*
 * Models one label with the same seven fields that LabelTable queries by column name and
 * createLabelTable declares, and can be passed through Parcels. The public getters and setters
 * never touch the fields directly: they go through the realmGet$ and realmSet$ methods, which here
 * just read and write the fields, so anything that overrides those accessors decides what the
 * getters see. Both constructors run n_2's a() first whenever the object is an n_2.
 */
package com.ralbelia.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.g0;
import io.realm.internal.n_2;
import io.realm.x;

public class Label extends x implements g0, Parcelable {
    /**
     * The field names equal LabelTable's column strings, such as tag_name and group_id.
     */
    private int id;
    private String tag_name;
    private String title;
    private int group_id;
    private boolean system;
    private String color;
    private int tagged_count;

    public Label() {
        if (this instanceof n_2) {
            ((n_2) this).a();
        }
    }

    public String getColor() {
        return realmGet$color();
    }

    public int getGroup_id() {
        return realmGet$group_id();
    }

    /**
     * Returns realmGet$id(), so any override of that accessor applies here.
     */
    public int getId() {
        return realmGet$id();
    }

    public boolean getSystem() {
        return realmGet$system();
    }

    public String getTag_name() {
        return realmGet$tag_name();
    }

    public int getTagged_count() {
        return realmGet$tagged_count();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public void setGroup_id(int group_id) {
        realmSet$group_id(group_id);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setSystem(boolean system) {
        realmSet$system(system);
    }

    public void setTag_name(String tag_name) {
        realmSet$tag_name(tag_name);
    }

    public void setTagged_count(int tagged_count) {
        realmSet$tagged_count(tagged_count);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * Reads the values through realmGet$ rather than the fields and writes them in the order the
     * Parcel constructor reads them: id, tag_name, title, group_id, system as a byte, color,
     * tagged_count.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$tag_name());
        dest.writeString(realmGet$title());
        dest.writeInt(realmGet$group_id());
        dest.writeByte((byte) (realmGet$system() ? 1 : 0));
        dest.writeString(realmGet$color());
        dest.writeInt(realmGet$tagged_count());
    }

    /**
     * Repeats the n_2 check from the no-argument constructor before any field is set, then assigns
     * each value through realmSet$ in writeToParcel's order.
     */
    protected Label(Parcel in) {
        if (this instanceof n_2) {
            ((n_2) this).a();
        }
        realmSet$id(in.readInt());
        realmSet$tag_name(in.readString());
        realmSet$title(in.readString());
        realmSet$group_id(in.readInt());
        realmSet$system(in.readByte() != 0);
        realmSet$color(in.readString());
        realmSet$tagged_count(in.readInt());
    }

    public static final Creator<Label> CREATOR = new Creator<Label>() {
        @Override
        public Label createFromParcel(Parcel in) {
            return new Label(in);
        }

        @Override
        public Label[] newArray(int size) {
            return new Label[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String realmGet$color() {
        return this.color;
    }

    @Override
    public int realmGet$group_id() {
        return this.group_id;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public boolean realmGet$system() {
        return this.system;
    }

    @Override
    public String realmGet$tag_name() {
        return this.tag_name;
    }

    @Override
    public int realmGet$tagged_count() {
        return this.tagged_count;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    public void realmSet$color(String color) {
        this.color = color;
    }

    public void realmSet$group_id(int group_id) {
        this.group_id = group_id;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$system(boolean system) {
        this.system = system;
    }

    public void realmSet$tag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void realmSet$tagged_count(int tagged_count) {
        this.tagged_count = tagged_count;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }
}
