/*
 * Maps a saved caption into a persistable model object and passes it between Android components as
 * a Parcelable. The static factory copies a raw caption into a new instance, substituting 0 when
 * the raw value has no last-used time. Each getter and setter goes through a matching
 * realmGet$/realmSet$ method instead of reading or writing the field itself. The parcel
 * constructor reads the eight values in exactly the order writeToParcel writes them, so the two
 * must be changed together.
 */
package com.ralbelia.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.i0;
import io.realm.internal.n_2;
import io.realm.x;

/**
 * Within this class the public fields are touched only through the realmGet$/realmSet$ pairs, so a
 * subclass that overrides those pairs changes every access path at once.
 */
@Deprecated
public class SavedCaption extends x implements Parcelable, i0 {
    public int id;
    public int group_id;
    public int user_id;
    public String title;
    public String content;
    public int times_used;
    public long last_used_time;
    public long created_time;

    public SavedCaption() {
        // The check succeeds only when the runtime object is a subclass that also implements n_2;
        // a plain SavedCaption skips the call.
        if (this instanceof n_2) {
            ((n_2) this).a();
        }
    }

    /**
     * Builds a detached instance through the public setters, so each value passes through the
     * realmSet$ methods just as later edits do.
     */
    public static SavedCaption from(com.ralbelia.core.raws.savedcaptions.SavedCaption savedCaption) {
        SavedCaption realmCaption = new SavedCaption();
        realmCaption.setId(savedCaption.getId());
        realmCaption.setGroup_id(savedCaption.getGroupId());
        realmCaption.setUser_id(savedCaption.getUserId());
        realmCaption.setTitle(savedCaption.getTitle());
        realmCaption.setContent(savedCaption.getContent());
        realmCaption.setTimes_used(savedCaption.getTimesUsed());
        // The raw getter can return null, and this class stores a primitive long, so null becomes
        // 0 and any other value is kept. For example, 42 stays 42.
        realmCaption.setLast_used_time(savedCaption.getLastUsedTime() != null ? savedCaption.getLastUsedTime() : 0);
        realmCaption.setCreated_time(savedCaption.getCreatedTime());

        return realmCaption;
    }

    /**
     * Each getter delegates to its realmGet$ method, so an override of that method also changes
     * what the getter returns.
     */
    public String getContent() {
        return realmGet$content();
    }

    public long getCreated_time() {
        return realmGet$created_time();
    }

    public int getGroup_id() {
        return realmGet$group_id();
    }

    public int getId() {
        return realmGet$id();
    }

    public long getLast_used_time() {
        return realmGet$last_used_time();
    }

    public int getTimes_used() {
        return realmGet$times_used();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public int getUser_id() {
        return realmGet$user_id();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public void setCreated_time(long created_time) {
        realmSet$created_time(created_time);
    }

    public void setGroup_id(int group_id) {
        realmSet$group_id(group_id);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setLast_used_time(long last_used_time) {
        realmSet$last_used_time(last_used_time);
    }

    public void setTimes_used(int times_used) {
        realmSet$times_used(times_used);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setUser_id(int user_id) {
        realmSet$user_id(user_id);
    }

    // parcelable

    public static final Parcelable.Creator<SavedCaption> CREATOR = new Parcelable.Creator<SavedCaption>() {
        @Override
        public SavedCaption createFromParcel(Parcel source) {
            return new SavedCaption(source);
        }

        @Override
        public SavedCaption[] newArray(int size) {
            return new SavedCaption[size];
        }
    };

    /**
     * Returns 0 because only ints, longs and strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, group, user, title, content, uses, last-used, created; the parcel
        // constructor must read them back in this same sequence, or the values land in the wrong
        // fields.
        dest.writeInt(this.realmGet$id());
        dest.writeInt(this.realmGet$group_id());
        dest.writeInt(this.realmGet$user_id());
        dest.writeString(this.realmGet$title());
        dest.writeString(this.realmGet$content());
        dest.writeInt(this.realmGet$times_used());
        dest.writeLong(this.realmGet$last_used_time());
        dest.writeLong(this.realmGet$created_time());
    }

    /**
     * Runs the same n_2 check as the no-argument constructor before it restores any value.
     */
    protected SavedCaption(Parcel in) {
        if (this instanceof n_2) {
            ((n_2) this).a();
        }
        this.realmSet$id(in.readInt());
        this.realmSet$group_id(in.readInt());
        this.realmSet$user_id(in.readInt());
        // Parcel strings round-trip null, so a caption with no title or content comes back with
        // null there, not an empty string.
        this.realmSet$title(in.readString());
        this.realmSet$content(in.readString());
        this.realmSet$times_used(in.readInt());
        this.realmSet$last_used_time(in.readLong());
        this.realmSet$created_time(in.readLong());
    }

    /**
     * These accessors read and write the backing fields directly.
     */
    @Override
    public String realmGet$content() {
        return content;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public long realmGet$created_time() {
        return created_time;
    }

    public void realmSet$created_time(long created_time) {
        this.created_time = created_time;
    }

    @Override
    public int realmGet$group_id() {
        return group_id;
    }

    public void realmSet$group_id(int group_id) {
        this.group_id = group_id;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public long realmGet$last_used_time() {
        return last_used_time;
    }

    public void realmSet$last_used_time(long last_used_time) {
        this.last_used_time = last_used_time;
    }

    @Override
    public int realmGet$times_used() {
        return times_used;
    }

    public void realmSet$times_used(int times_used) {
        this.times_used = times_used;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public int realmGet$user_id() {
        return user_id;
    }

    public void realmSet$user_id(int user_id) {
        this.user_id = user_id;
    }
}
