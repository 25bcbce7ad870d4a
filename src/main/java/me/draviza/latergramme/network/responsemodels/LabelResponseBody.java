/*
 * Wraps a single Label so the response can travel between Android components as a Parcelable; the
 * Parcel constructor and writeToParcel must stay in step, each handling only the label field.
 */
package me.draviza.latergramme.network.responsemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbelia.android.core.models.Label;

public class LabelResponseBody implements Parcelable {
    public Label label;

    protected LabelResponseBody(Parcel in) {
        // Label's class loader lets the nested Parcelable be resolved on read; a label written as
        // null comes back as null.
        label = in.readParcelable(Label.class.getClassLoader());
    }

    public static final Creator<LabelResponseBody> CREATOR = new Creator<LabelResponseBody>() {
        @Override
        public LabelResponseBody createFromParcel(Parcel in) {
            return new LabelResponseBody(in);
        }

        @Override
        public LabelResponseBody[] newArray(int size) {
            return new LabelResponseBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(label, i);
    }
}
