/*
 * A saved caption record that Realm stores, keyed by id and grouped by group_id, which can also be
 * passed between components as a Parcelable. from() copies a network-side caption into this Realm
 * model, so SavedCaptionTable can insert it. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.ralbelia.android.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@Deprecated
public class SavedCaption extends RealmObject implements Parcelable {

    /**
     * SavedCaptionTable.findById, the delete by id and insertOrUpdate all match on this key.
     */
    @PrimaryKey
    public int id;

    /**
     * SavedCaptionTable filters on this column through the constant it names COLUMN_CLUSTER_ID.
     * The version 3 migration renamed an older cluster_id column to this name.
     */
    public int group_id;

    public int user_id;

    public String title;

    public String content;

    /**
     * SavedCaptionTable's list queries sort on this, highest first.
     */
    public int times_used;

    public long last_used_time;

    public long created_time;

    /**
     * Realm needs a public no-argument constructor, and from() uses it to build the unmanaged
     * copy.
     */
    public SavedCaption(){}

    /**
     * Builds an unmanaged copy field by field. The result must still be written through
     * SavedCaptionTable before Realm stores it.
     */
    public static SavedCaption from(com.ralbelia.android.core.raws.savedcaptions.SavedCaption caption) {
        SavedCaption savedCaption = new SavedCaption();
        savedCaption.setId(caption.getId());
        savedCaption.setGroup_id(caption.getGroupId());
        savedCaption.setUser_id(caption.getUserId());
        savedCaption.setTitle(caption.getTitle());
        savedCaption.setContent(caption.getContent());
        savedCaption.setTimes_used(caption.getTimesUsed());
        // The target is a primitive long, so a null last-used time becomes 0. For example, a raw
        // caption with no last-used time gets last_used_time 0.
        savedCaption.setLast_used_time(caption.getLastUsedTime() != null ? caption.getLastUsedTime() : 0 );
        savedCaption.setCreated_time(caption.getCreatedTime());
        return savedCaption;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_time() {
        return created_time;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getId() {
        return id;
    }

    public long getLast_used_time() {
        return last_used_time;
    }

    public int getTimes_used() {
        return times_used;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_used_time(long last_used_time) {
        this.last_used_time = last_used_time;
    }

    public void setTimes_used(int times_used) {
        this.times_used = times_used;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two long fields are written last. The Parcel constructor must read them with
        // readLong in the same place.
        dest.writeInt(this.id);
        dest.writeInt(this.group_id);
        dest.writeInt(this.user_id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.times_used);
        dest.writeLong(this.last_used_time);
        dest.writeLong(this.created_time);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. A mismatch shifts every later value.
     */
    protected SavedCaption(Parcel in) {
        this.id = in.readInt();
        this.group_id = in.readInt();
        this.user_id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.times_used = in.readInt();
        this.last_used_time = in.readLong();
        this.created_time = in.readLong();
    }

    /**
     * Android uses this to rebuild a SavedCaption from a Parcel and to allocate typed arrays of
     * SavedCaptions.
     */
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
}
