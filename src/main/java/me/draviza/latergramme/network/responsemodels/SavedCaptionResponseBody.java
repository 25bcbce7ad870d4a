package me.draviza.latergramme.network.responsemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbelia.android.core.models.SavedCaption;

/**
 * Wraps one SavedCaption as a Parcelable, writing it with writeParcelable and reading it back with
 * readParcelable, so the single field is the whole parcel layout.
 */
public class SavedCaptionResponseBody implements Parcelable {
    public SavedCaption saved_caption;

    protected SavedCaptionResponseBody(Parcel in) {
        // The SavedCaption class loader is passed so the nested Parcelable type can be found on
        // read; a null caption written by writeToParcel is returned as null.
        saved_caption = in.readParcelable(SavedCaption.class.getClassLoader());
    }

    public static final Creator<SavedCaptionResponseBody> CREATOR = new Creator<SavedCaptionResponseBody>() {
        @Override
        public SavedCaptionResponseBody createFromParcel(Parcel in) {
            return new SavedCaptionResponseBody(in);
        }

        @Override
        public SavedCaptionResponseBody[] newArray(int size) {
            return new SavedCaptionResponseBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(saved_caption, i);
    }
}
