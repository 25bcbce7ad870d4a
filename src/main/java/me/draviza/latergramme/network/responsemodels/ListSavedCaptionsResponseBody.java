package me.draviza.latergramme.network.responsemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbelia.android.core.models.SavedCaption;

import java.util.ArrayList;

/**
 * Carries a list of SavedCaption objects as a Parcelable; writeToParcel and the Parcel constructor
 * form a matched pair, so changing one without the other corrupts the data read back.
 */
public class ListSavedCaptionsResponseBody implements Parcelable {
    public ArrayList<SavedCaption> saved_captions;

    protected ListSavedCaptionsResponseBody(Parcel in) {
        // Reads the count that writeTypedList stored and then each element via
        // SavedCaption.CREATOR; a null saved_captions list round-trips as null rather than as an
        // empty list, since a count of -1 is read back as null.
        saved_captions = in.createTypedArrayList(SavedCaption.CREATOR);
    }

    public static final Creator<ListSavedCaptionsResponseBody> CREATOR = new Creator<ListSavedCaptionsResponseBody>() {
        @Override
        public ListSavedCaptionsResponseBody createFromParcel(Parcel in) {
            return new ListSavedCaptionsResponseBody(in);
        }

        @Override
        public ListSavedCaptionsResponseBody[] newArray(int size) {
            return new ListSavedCaptionsResponseBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(saved_captions);
    }
}
