/*
 * Converts a nullable list of Publishable items to and from a Parcel through Parceler. The list is
 * stored as a length prefix followed by each item wrapped as a Parcelable, so fromParcel must read
 * in the same order that toParcel writes.
 */
package com.ralbelia.core.parcels

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.core.presentables.Publishable
import kotlin.TypeCastException
import org.parceler.ParcelConverter
import org.parceler.Parcels

class PublishableListParcelConverter : ParcelConverter<List<Publishable?>?> {
    override fun fromParcel(parcel: Parcel): List<Publishable?>? {
        // A negative size is the null-list marker that toParcel writes; an empty list writes 0 and
        // reads back as an empty list rather than null.
        val size = parcel.readInt()
        if (size < 0) {
            return null
        }
        val publishableList = mutableListOf<Publishable?>()
        for (i in 0 until size) {
            val publishable = Parcels.unwrap<Publishable>(
                parcel.readParcelable<Parcelable>(
                    Publishable::class.java.classLoader
                )
            )
            // Any element that unwraps to null makes reading throw, so a list that reads back
            // successfully never holds null entries.
            if (publishable == null) {
                throw TypeCastException("null cannot be cast to non-null type com.ralbelia.core.presentables.Publishable")
            }
            publishableList.add(publishable)
        }
        return publishableList
    }

    override fun toParcel(input: List<Publishable?>?, parcel: Parcel) {
        if (input == null) {
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(input.size)
            for (publishable in input) {
                parcel.writeParcelable(Parcels.wrap(publishable), 0)
            }
        }

    }
}
