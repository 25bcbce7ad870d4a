/*
 * Moves a Caption into an Android Parcel and back through the Parceler library. The wrapper class
 * holds one Caption. writeToParcel and CREATOR each create a new context and pass it to the static
 * write or read. Those two methods must handle the four fields in the same order and hand that
 * same context to the nested User writer and reader.
 */
package com.ralbelia.core.models.instagram

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

class `Caption$$Parcelable` : Parcelable, d_2<Caption> {
    override fun getParcel(): Caption? {
        // Can be null when the wrapper was built around a null Caption.
        return caption
    }

    companion object {

        @JvmStatic
        fun write(caption: Caption?, dest: Parcel, flags: Int, context: a) {
            // An instance already written is stored by its identity only
            val identity = context.a(caption)
            if (identity != -1) {
                dest.writeInt(identity)
            } else {
                dest.writeInt(context.b(caption))

                // The field order here is createdTime, from, id, text, and read must follow it
                // exactly. A Parcel carries no field names, so swapping two strings on one side
                // alone would silently swap their values.
                dest.writeString(caption!!.createdTime)

                `User$$Parcelable`.write(caption.from, dest, flags, context)

                dest.writeString(caption.id)

                dest.writeString(caption.text)

            }
        }

        @JvmStatic
        fun read(parcel: Parcel, context: a): Caption? {
            // The first int of every record is the identity, so it is taken before deciding
            // whether any fields follow.
            val identity = parcel.readInt()
            // A known identity is either reused or still being built (a loop)
            if (context.a(identity)) {
                if (context.c(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return context.b(identity) as Caption?
                }
            } else {
                val pos = context.a()
                // The empty Caption is handed to the context before any field is read, and passed
                // again with its identity once the fields are filled.
                val input = Caption()
                context.a(pos, input)

                input.createdTime = parcel.readString()

                // The User reader gets this same context rather than a new one, in step with
                // write.
                input.from = `User$$Parcelable`.read(parcel, context)

                input.id = parcel.readString()

                input.text = parcel.readString()

                context.a(identity, input)
                return input
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<`Caption$$Parcelable`> = object : Parcelable.Creator<`Caption$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `Caption$$Parcelable` {
                // Each top-level read starts from a new context, just as writeToParcel does.
                return `Caption$$Parcelable`(`Caption$$Parcelable`.read(`in`, a()))
            }

            override fun newArray(size: Int): Array<`Caption$$Parcelable`?> {
                return arrayOfNulls<`Caption$$Parcelable`>(size)
            }
        }
    }

    private var caption: Caption?

    constructor(caption: Caption?) : super() {
        this.caption = caption
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `Caption$$Parcelable`.write(caption, dest, flags, a())
    }
}
