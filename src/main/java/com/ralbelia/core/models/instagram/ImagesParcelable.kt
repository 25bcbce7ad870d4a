/*
 * Writes an Images object into an Android Parcel and rebuilds it through the Parceler library. The
 * wrapper holds one Images, and writeToParcel and CREATOR each create a new context for the static
 * write and read. Each record starts with an identity int, followed by three InstagramSizedMedia
 * records. One context is threaded through all three nested calls on both sides.
 */
package com.ralbelia.core.models.instagram

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

class `Images$$Parcelable` : Parcelable, d_2<Images> {
    override fun getParcel(): Images? {
        return images
    }

    companion object {

        @JvmStatic
        fun write(images: Images?, dest: Parcel, flags: Int, context: a) {
            // An instance already written is stored by its identity only
            val identity = context.a(images)
            if (identity != -1) {
                dest.writeInt(identity)
            } else {
                dest.writeInt(context.b(images))

                // The sizes go out as thumbnail, standard, then low resolution. Read takes them
                // back in that order, so reordering one side alone would put the thumbnail into
                // standardResolution.
                `InstagramSizedMedia$$Parcelable`.write(images!!.thumbnail, dest, flags, context)

                `InstagramSizedMedia$$Parcelable`.write(images.standardResolution, dest, flags, context)

                `InstagramSizedMedia$$Parcelable`.write(images.lowResolution, dest, flags, context)

            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: a): Images? {
            // The identity int always comes first, so it is read before deciding whether the three
            // sizes follow.
            val identity = parcel.readInt()
            // A known identity is either reused or still being built (a loop)
            if (context.a(identity)) {
                if (context.c(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return context.b(identity) as Images?
                }
            } else {
                val pos = context.a()
                // The empty Images is handed to the context before its three sizes are read.
                val input = Images()
                context.a(pos, input)

                input.thumbnail = `InstagramSizedMedia$$Parcelable`.read(parcel, context)

                input.standardResolution = `InstagramSizedMedia$$Parcelable`.read(parcel, context)

                input.lowResolution = `InstagramSizedMedia$$Parcelable`.read(parcel, context)

                // Passed again with its identity only after all three sizes are filled.
                context.a(identity, input)
                return input
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<`Images$$Parcelable`> = object : Parcelable.Creator<`Images$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `Images$$Parcelable` {
                // Each top-level read starts from a new context, just as writeToParcel does.
                return `Images$$Parcelable`(`Images$$Parcelable`.read(`in`, a()))
            }

            override fun newArray(size: Int): Array<`Images$$Parcelable`?> {
                return arrayOfNulls<`Images$$Parcelable`>(size)
            }
        }
    }

    private var images: Images?

    constructor(images: Images?) : super() {
        this.images = images
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `Images$$Parcelable`.write(images, dest, flags, a())
    }
}
