/*
 * Lets a PreviewInstagramResponseBody travel through an Android Parcel as an identity int, then
 * pagination, then the media list as a size and its items, then meta. Objects repeated within one
 * pass are written as their id only, through the shared IdentityCollection. The reader builds an
 * empty body, registers it, and then fills the fields in the writer's order.
 */
package com.ralbelia.android.core.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.android.core.models.instagram.Media
import com.ralbelia.android.core.models.instagram.`Media$$Parcelable`
import com.ralbelia.android.core.models.instagram.`Meta$$Parcelable`
import com.ralbelia.android.core.models.instagram.`Pagination$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Each top-level write or read starts from a fresh IdentityCollection, so identities are shared only within one
 * parcel pass.
 */
class `PreviewInstagramResponseBody$$Parcelable`(private val parcel: PreviewInstagramResponseBody) :
        Parcelable, ParcelWrapper<PreviewInstagramResponseBody> {
    override fun writeToParcel(parcel: Parcel,
                               flags: Int) {
        `PreviewInstagramResponseBody$$Parcelable`.write(this.parcel, parcel, flags,
                IdentityCollection())
    }

    override fun getParcel(): PreviewInstagramResponseBody {
        return parcel
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`PreviewInstagramResponseBody$$Parcelable`> = object : Parcelable.Creator<`PreviewInstagramResponseBody$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `PreviewInstagramResponseBody$$Parcelable` {
                return `PreviewInstagramResponseBody$$Parcelable`(
                        `PreviewInstagramResponseBody$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`PreviewInstagramResponseBody$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel,
                 identityTable: IdentityCollection): PreviewInstagramResponseBody {
            val identity = parcel.readInt()
            if (identityTable.containsKey(identity)) {
                if (identityTable.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityTable.get(identity) as PreviewInstagramResponseBody
            }
            val reservation = identityTable.reserve()
            val instance = PreviewInstagramResponseBody()
            // The empty body is registered before its fields are read, so nested objects that
            // refer back to it can resolve to this instance.
            identityTable.put(reservation, instance)
            // Pagination is read first because write emits it first.
            instance.pagination = `Pagination$$Parcelable`.read(parcel, identityTable)
            // A negative size stands for a null list
            val size = parcel.readInt()
            val data: ArrayList<Media>?
            if (size < 0) {
                data = null
            } else {
                data = ArrayList<Media>(size)
                for (i in 0..size - 1) {
                    // Each Media read is asserted non-null, so a null result throws
                    // NullPointerException and the list never holds nulls.
                    data.add(`Media$$Parcelable`.read(parcel, identityTable)!!)
                }
            }
            instance.data = data
            // Meta comes last, after the media list.
            instance.meta = `Meta$$Parcelable`.read(parcel, identityTable)
            // The body is also stored under its stream identity for later references in the same
            // pass.
            identityTable.put(identity, instance)
            return instance
        }

        @JvmStatic
        fun write(`object`: PreviewInstagramResponseBody, parcel: Parcel, flags: Int,
                  identityTable: IdentityCollection) {
            val id = identityTable.getKey(`object`)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val newId = identityTable.put(`object`)
                parcel.writeInt(newId)
                // The writer's order of pagination, data, then meta must stay in step with read.
                `Pagination$$Parcelable`.write(`object`.pagination, parcel, flags, identityTable)
                if (`object`.data == null) {
                    // -1 stands for a null media list.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(`object`.data!!.size)
                    for (media in `object`.data!!) {
                        `Media$$Parcelable`.write(media, parcel, flags, identityTable)
                    }
                }
                `Meta$$Parcelable`.write(`object`.meta, parcel, flags, identityTable)
            }
        }
    }
}
