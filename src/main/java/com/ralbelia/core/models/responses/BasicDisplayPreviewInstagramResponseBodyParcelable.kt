/*
 * Writes and rebuilds a BasicDisplayPreviewInstagramResponseBody through a Parcel with Parceler's
 * IdentityCollection. A record is a key, then the list size, then one BasicDisplayDatum record per
 * item, and read must consume exactly that sequence. Unlike the combined wrapper, read creates the
 * empty body and stores it under a reserved id before reading its items, so the instance exists
 * while they are read.
 */
package com.ralbelia.core.models.responses

import android.os.Parcel
import android.os.Parcelable

import com.ralbelia.android.core.models.responses.BasicDisplayPreviewInstagramResponseBody

import com.ralbelia.android.core.models.instagram.basicdisplay.BasicDisplayDatum
import com.ralbelia.android.core.models.instagram.basicdisplay.`BasicDisplayDatum$$Parcelable`

import java.util.ArrayList

import org.parceler.ParcelerRuntimeException
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

open class `BasicDisplayPreviewInstagramResponseBody$$Parcelable`(body:BasicDisplayPreviewInstagramResponseBody) : Parcelable, ParcelWrapper<BasicDisplayPreviewInstagramResponseBody> {
    private val basicDisplayPreviewInstagramResponseBody: BasicDisplayPreviewInstagramResponseBody
    companion object {
        @JvmStatic
        fun read(parcel: Parcel, context: IdentityCollection): BasicDisplayPreviewInstagramResponseBody {
            var body: BasicDisplayPreviewInstagramResponseBody
            // The first int is either a key already seen in this parcel or the key of a new body
            // whose fields follow.
            val key = parcel.readInt()
            // An instance with this key was already read from the parcel: reuse it
            if (context.containsKey(key)) {
                // A reserved key that is not yet filled means the body is still being built, so it
                // cannot be returned.
                if (context.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                body = context.get(key) as BasicDisplayPreviewInstagramResponseBody
            } else {
                body = BasicDisplayPreviewInstagramResponseBody()
                context.put(context.reserve(), body)
                // A negative size marks a null list
                val size1 = parcel.readInt()
                val tempdata: ArrayList<BasicDisplayDatum>?
                if (size1 < 0) {
                    tempdata = null
                } else {
                    tempdata = arrayListOf<BasicDisplayDatum>()
                    // A size of 2 reads exactly two datum records, and a size of 0 gives an empty,
                    // non-null list.
                    for (i in 0 until size1) {
                        tempdata.add(`BasicDisplayDatum$$Parcelable`.read(parcel, context)!!)
                    }
                }
                // The field is assigned only after every item is read; until then data holds the
                // empty list set by the constructor.
                body.data = tempdata
                // Registering under the parcel key lets later references to this key in the same
                // read return this body.
                context.put(key, body)
            }
            return body

        }

        @JvmStatic
        fun write(body: BasicDisplayPreviewInstagramResponseBody, parcel: Parcel, flags: Int, context: IdentityCollection) {
            // getKey gives -1 when this body has not been written in this context yet.
            val id = context.getKey(body)
            // An instance written before is stored as a reference only
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // put assigns the key written here, and the reader uses it to match later
                // references.
                parcel.writeInt(context.put(body))
                var size = 0
                // -1 encodes a null list so that read can tell it apart from an empty one.
                if (body.data == null) {
                    size = -1
                } else {
                    size = body.data!!.size
                }
                parcel.writeInt(size)
                // Items follow the size in list order: two items write the size 2, then two datum
                // records.
                if (body.data != null) {
                    for (data in body.data!!) {
                        `BasicDisplayDatum$$Parcelable`.write(data, parcel, flags, context)
                    }
                }
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<`BasicDisplayPreviewInstagramResponseBody$$Parcelable`>{
            override fun createFromParcel(parcel: Parcel): `BasicDisplayPreviewInstagramResponseBody$$Parcelable` {
                return `BasicDisplayPreviewInstagramResponseBody$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`BasicDisplayPreviewInstagramResponseBody$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A fresh IdentityCollection per top-level call means references are shared only within
        // one parcel write or read.
        write(basicDisplayPreviewInstagramResponseBody, parcel, flags, IdentityCollection())
    }

    /**
     * No file descriptors are written, so the contents bitmask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): BasicDisplayPreviewInstagramResponseBody {
        return basicDisplayPreviewInstagramResponseBody
    }

    init {
        basicDisplayPreviewInstagramResponseBody = body
    }
}
