/*
 * Describes one contributor and passes it through Android Parcels: writeToParcel writes sixteen
 * fields in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that order. displayName chooses between name and nickname.
 */
package com.ralbelia.core.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Contributor implements Parcelable {

    public int id;
    public int account_id;
    public int user_id;
    public String uid;
    public String name;
    public String nickname;
    public String avatar_url;
    public String bio;
    public String website;
    public String instagram_token;
    public boolean follows_us;
    public int followed_by;

    public String created_at;
    public String updated_at;
    public int authenticate_user_id;
    public String invitation_token;

    /**
     * No other constructor is declared, so in this code instances come only from a Parcel;
     * reordering any read here breaks its alignment with writeToParcel.
     */
    protected Contributor(Parcel in) {
        id = in.readInt();
        account_id = in.readInt();
        user_id = in.readInt();
        uid = in.readString();
        name = in.readString();
        nickname = in.readString();
        avatar_url = in.readString();
        bio = in.readString();
        website = in.readString();
        instagram_token = in.readString();
        // follows_us is read from one byte, and any nonzero value means true.
        follows_us = in.readByte() != 0;
        followed_by = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        authenticate_user_id = in.readInt();
        invitation_token = in.readString();
    }

    public static final Creator<Contributor> CREATOR = new Creator<Contributor>() {
        @Override
        public Contributor createFromParcel(Parcel in) {
            return new Contributor(in);
        }

        @Override
        public Contributor[] newArray(int size) {
            return new Contributor[size];
        }
    };

    /**
     * Returns name unless it is null or empty, otherwise nickname, which may itself be null: a
     * name of "" with the nickname "nick" gives "nick".
     */
    public String displayName() {
        return name == null || name.isEmpty() ? nickname : name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(account_id);
        parcel.writeInt(user_id);
        parcel.writeString(uid);
        parcel.writeString(name);
        parcel.writeString(nickname);
        parcel.writeString(avatar_url);
        parcel.writeString(bio);
        parcel.writeString(website);
        parcel.writeString(instagram_token);
        // The value is written as 1 or 0, so the reader's != 0 test restores it.
        parcel.writeByte((byte) (follows_us ? 1 : 0));
        parcel.writeInt(followed_by);
        parcel.writeString(created_at);
        parcel.writeString(updated_at);
        parcel.writeInt(authenticate_user_id);
        parcel.writeString(invitation_token);
    }
}
