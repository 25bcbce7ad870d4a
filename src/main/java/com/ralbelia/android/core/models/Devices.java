/*
 * Carries one device record across Android Parcels: writeToParcel writes the seven fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.ralbelia.android.core.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Devices implements Parcelable {

    public int id;
    public String name;
    public int user_id;
    public String warning_messages;

    public String owner_email;
    public long created_time;
    public boolean has_token;

    /**
     * This is the only constructor, and each read must follow the write order in writeToParcel, or
     * values land in the wrong fields.
     */
    protected Devices(Parcel in) {
        id = in.readInt();
        name = in.readString();
        user_id = in.readInt();
        warning_messages = in.readString();
        owner_email = in.readString();
        created_time = in.readLong();
        // has_token travels as one byte, 1 for true and 0 for false.
        has_token = in.readByte() != 0;
    }

    public static final Creator<Devices> CREATOR = new Creator<Devices>() {
        @Override
        public Devices createFromParcel(Parcel in) {
            return new Devices(in);
        }

        @Override
        public Devices[] newArray(int size) {
            return new Devices[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeInt(user_id);
        parcel.writeString(warning_messages);

        parcel.writeString(owner_email);
        parcel.writeLong(created_time);
        parcel.writeByte((byte) (has_token ? 1 : 0));
    }
}
