/*
 * Describes the media to edit as a content uri string plus an optional canvas aspect ratio,
 * parcelled as a string followed by a serialized Pair.
 */
package app.editor

import android.os.Parcel
import android.os.Parcelable

data class DrawingMedia(
    /** the uri of the content */
    val contentUri: String,
    /** the aspect ratio of the canvas */
    val canvasAspectRatio: Pair<Float, Float>? = DEFAULT_ASPECT_RATIO
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrawingMedia> = DrawingMediaCreator()

        /**
         * Applied when the caller passes no ratio; an explicit null still stays null.
         */
        private val DEFAULT_ASPECT_RATIO = Pair(16f, 9f)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentUri)
        dest.writeSerializable(canvasAspectRatio)
    }

    private class DrawingMediaCreator: Parcelable.Creator<DrawingMedia> {
        override fun createFromParcel(parcel: Parcel): DrawingMedia {
            return DrawingMedia(
                parcel.readString()!!,
                parcel.readSerializable() as Pair<Float, Float>?
            )
        }

        override fun newArray(size: Int): Array<DrawingMedia?> {
            return arrayOfNulls(size)
        }
    }
}
