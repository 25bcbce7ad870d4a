/*
 * Wraps a list of Label objects as a Parcelable, writing the list with writeTypedList and
 * rebuilding it through Label.CREATOR, so both sides must keep using the typed-list pair.
 */
package me.draviza.latergramme.network.responsemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbelia.android.core.models.Label;

import java.util.ArrayList;

public class ListLabelsResponseBody implements Parcelable {
    public ArrayList<Label> labels;

    protected ListLabelsResponseBody(Parcel in) {
        // createTypedArrayList reads the element count written by writeTypedList, then builds each
        // element with Label.CREATOR; a list written as null (count -1) is read back as null.
        labels = in.createTypedArrayList(Label.CREATOR);
    }

    public static final Creator<ListLabelsResponseBody> CREATOR = new Creator<ListLabelsResponseBody>() {
        @Override
        public ListLabelsResponseBody createFromParcel(Parcel in) {
            return new ListLabelsResponseBody(in);
        }

        @Override
        public ListLabelsResponseBody[] newArray(int size) {
            return new ListLabelsResponseBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(labels);
    }
}
