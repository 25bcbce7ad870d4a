/*
 * Lets a PreviewInstagramResponseBody travel through an Android Parcel. write puts an int first,
 * and only when parcelWrapper.a returned -1 for the body does it follow with pagination, then data
 * as a size and Media items (or -1 for null), then meta. read consumes the fields in exactly that
 * order, so the two methods have to change together. CREATOR rebuilds the wrapper, and getParcel
 * returns the wrapped body.
 */
package com.ralbelia.core.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.core.models.instagram.Media
import com.ralbelia.core.models.instagram.`Media$$Parcelable`
import com.ralbelia.core.models.instagram.`Meta$$Parcelable`
import com.ralbelia.core.models.instagram.`Pagination$$Parcelable`
import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

/**
 * Parceler wrapper for [PreviewInstagramResponseBody].
 */
class `PreviewInstagramResponseBody$$Parcelable` constructor(private val previewInstagramResponseBody: PreviewInstagramResponseBody?) : Parcelable, d_2<PreviewInstagramResponseBody> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write creates a new a() and passes that same instance to the Pagination,
        // Media and Meta writes.
        `PreviewInstagramResponseBody$$Parcelable`.write(this.previewInstagramResponseBody, parcel, flags, a())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): PreviewInstagramResponseBody? {
        return this.previewInstagramResponseBody
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<`PreviewInstagramResponseBody$$Parcelable`> = object: Parcelable.Creator<`PreviewInstagramResponseBody$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `PreviewInstagramResponseBody$$Parcelable` {
                val previewInstagramResponseBody: PreviewInstagramResponseBody?
                previewInstagramResponseBody = `PreviewInstagramResponseBody$$Parcelable`.read(parcel, a())
                return previewInstagramResponseBody.let { `PreviewInstagramResponseBody$$Parcelable`(it) }
            }

            override fun newArray(size: Int): Array<`PreviewInstagramResponseBody$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }


        @JvmStatic
        fun read(parcel: Parcel, parcelWrapper: a): PreviewInstagramResponseBody? {
            var previewInstagramResponseBody: PreviewInstagramResponseBody? = null
            // This first int is the identity or key that write emitted, and it selects between the
            // reuse branch and a full field read.
            val identity = parcel.readInt()
            if (parcelWrapper.a(identity)) {
                if (parcelWrapper.c(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                // The object comes from parcelWrapper.b and no fields are read, matching write,
                // which emits only the int in that case.
                previewInstagramResponseBody = parcelWrapper.b(identity) as PreviewInstagramResponseBody
            } else {
                val key = parcelWrapper.a()
                previewInstagramResponseBody = PreviewInstagramResponseBody()
                // The empty body is handed to parcelWrapper before any nested read and again with
                // identity after meta is set.
                parcelWrapper.a(key, previewInstagramResponseBody)
                // Pagination is read first because write emits it first; reading fields out of
                // order would misread every later value.
                previewInstagramResponseBody.pagination = `Pagination$$Parcelable`.read(parcel, parcelWrapper)
                var data1: MutableCollection<Media>?
                val data1_Size = parcel.readInt()
                // A negative size gives a null data list, matching the -1 that write emits, and a
                // size of 0 gives an empty list.
                if (data1_Size < 0) {
                    data1 = null
                } else {
                    data1 = java.util.ArrayList(data1_Size)
                    for (data1_i in 0..data1_Size - 1) {
                        data1.add(`Media$$Parcelable`.read(parcel, parcelWrapper))
                    }
                }
                previewInstagramResponseBody.data = data1 as java.util.ArrayList<Media>?
                previewInstagramResponseBody.meta = `Meta$$Parcelable`.read(parcel, parcelWrapper)
                parcelWrapper.a(identity, previewInstagramResponseBody)
            }
            return previewInstagramResponseBody
        }

        @JvmStatic
        fun write(previewInstagramResponseBody: PreviewInstagramResponseBody?, parcel: Parcel, flags: Int, parcelWrapper: a) {
            val identity = parcelWrapper.a(previewInstagramResponseBody)
            // Any value other than -1 means only this int is written, and read then takes its
            // reuse branch.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                val key = parcelWrapper.b(previewInstagramResponseBody)
                parcel.writeInt(key)
                // The !! throws NullPointerException if a null body reaches this branch.
                `Pagination$$Parcelable`.write(previewInstagramResponseBody!!.pagination, parcel, flags, parcelWrapper)
                var data = previewInstagramResponseBody.data
                if (data == null) {
                    parcel.writeInt(-1)
                } else {
                    // Example: three Media items write 3 and then the three items; a null data
                    // writes -1 and nothing else before meta.
                    parcel.writeInt(data.size)
                    for (media in data) {
                        `Media$$Parcelable`.write(media, parcel, flags, parcelWrapper)
                    }
                }
                `Meta$$Parcelable`.write(previewInstagramResponseBody.meta, parcel, flags, parcelWrapper)
            }
        }
    }
}
