/*
 * Writes a CarouselMedia into an Android Parcel and rebuilds it through the Parceler library. The
 * wrapper holds one item, and writeToParcel and CREATOR each create a new context for the static
 * write and read. A record is an identity int, then an image flag, the Images and Videos records,
 * a video flag and the type string. Read must consume them in exactly that order, or every later
 * value lands in the wrong field.
 */
package com.ralbelia.core.models.instagram

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

class `CarouselMedia$$Parcelable` : Parcelable, d_2<CarouselMedia> {
    override fun getParcel(): CarouselMedia? {
        return carouselMedia
    }

    companion object {

        @JvmStatic
        fun write(carouselMedia: CarouselMedia?, dest: Parcel, flags: Int, context: a) {
            // An instance already written is stored by its identity only
            val identity = context.a(carouselMedia)
            if (identity != -1) {
                dest.writeInt(identity)
            } else {
                dest.writeInt(context.b(carouselMedia))

                // The flag comes from isImage(), which depends on images and type, and is stored
                // as the int 1 or 0.
                dest.writeInt(if (carouselMedia!!.isImage()) 1 else 0)

                `Images$$Parcelable`.write(carouselMedia.images, dest, flags, context)

                `Videos$$Parcelable`.write(carouselMedia.videos, dest, flags, context)

                // For a video item with both objects present, the record is identity, 0, Images,
                // Videos, 1, then "video".
                dest.writeInt(if (carouselMedia.isVideo()) 1 else 0)

                dest.writeString(carouselMedia.type)

            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: a): CarouselMedia? {
            val identity = parcel.readInt()
            // A known identity is either reused or still being built (a loop)
            if (context.a(identity)) {
                if (context.c(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return context.b(identity) as CarouselMedia?
                }
            } else {
                val pos = context.a()
                val input = CarouselMedia()
                context.a(pos, input)

                // The restored flag reaches only the private field. isImage() on the result still
                // answers from images and type, which are read further down.
                input.setImage(parcel.readInt() == 1)

                input.images = `Images$$Parcelable`.read(parcel, context)

                // The Videos reader gets this same context, matching the writer.
                input.videos = `Videos$$Parcelable`.read(parcel, context)

                input.setVideo(parcel.readInt() == 1)

                // type is read last, so it must also stay last in write.
                input.type = parcel.readString()

                context.a(identity, input)
                return input
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<`CarouselMedia$$Parcelable`> = object : Parcelable.Creator<`CarouselMedia$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `CarouselMedia$$Parcelable` {
                // Each top-level read starts from a new context, just as writeToParcel does.
                return `CarouselMedia$$Parcelable`(`CarouselMedia$$Parcelable`.read(`in`, a()))
            }

            override fun newArray(size: Int): Array<`CarouselMedia$$Parcelable`?> {
                return arrayOfNulls<`CarouselMedia$$Parcelable`>(size)
            }
        }
    }

    private var carouselMedia: CarouselMedia?

    constructor(carouselMedia: CarouselMedia?) : super() {
        this.carouselMedia = carouselMedia
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `CarouselMedia$$Parcelable`.write(carouselMedia, dest, flags, a())
    }
}
