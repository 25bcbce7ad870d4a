/*
 * Models a group with member, contributor and social profile id arrays, and can be passed through
 * Parcels. Gson fills canCarousel from the JSON key can_carousel because of its SerializedName,
 * and canCarousel() reads it. writeToParcel and the Parcel constructor handle the same ten fields
 * in the same order, so a change to one needs the same change to the other.
 */
package com.ralbelia.android.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Group implements Parcelable {

    public int id;
    public String name;
    public String image_url;
    public String[] member_ids;
    public String[] contributor_ids;
    public int[] social_profile_ids;

    public boolean default_group;
    public int account_id;
    public long created_time;

    @SerializedName("can_carousel")
    private boolean canCarousel;

    public Group() {}

    public boolean canCarousel() {
        return this.canCarousel;
    }

    /**
     * Takes the first letter of each whitespace-separated word, keeps at most two and upper-cases
     * them: "social media team" gives "smt", which is cut to "SM". The empty token that leading
     * spaces produce adds nothing, and a null name throws.
     */
    public String getNameInitials() {
        StringBuilder clusterInitials = new StringBuilder();
        String[] clusterNameWords = name.split("\\s+");

        for (String word : clusterNameWords) {
            clusterInitials.append(word.isEmpty() ? "" : word.charAt(0));
        }

        if (clusterInitials.length() > 2) {
            clusterInitials = new StringBuilder(clusterInitials.substring(0, 2));
        }

        return clusterInitials.toString().toUpperCase();
    }

    /**
     * A null id array counts as zero profiles.
     */
    public int getSocialProfilesCount() {
        return social_profile_ids == null ? 0 : social_profile_ids.length;
    }

    /**
     * Scans social_profile_ids one by one; a null array returns false.
     */
    public boolean hasSocialProfile(int socialProfileId) {
        if (social_profile_ids != null) {
            for (int id : social_profile_ids) {
                if (id == socialProfileId) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(image_url);
        parcel.writeStringArray(member_ids);
        parcel.writeStringArray(contributor_ids);
        parcel.writeIntArray(social_profile_ids);
        parcel.writeByte((byte) (default_group ? 1 : 0));
        parcel.writeInt(account_id);
        parcel.writeLong(created_time);
        parcel.writeByte((byte) (canCarousel ? 1 : 0));
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    protected Group(Parcel in) {
        id = in.readInt();
        name = in.readString();
        image_url = in.readString();
        member_ids = in.createStringArray();
        contributor_ids = in.createStringArray();
        social_profile_ids = in.createIntArray();
        default_group = in.readByte() != 0;
        account_id = in.readInt();
        created_time = in.readLong();
        canCarousel = in.readByte() != 0;
    }
}
