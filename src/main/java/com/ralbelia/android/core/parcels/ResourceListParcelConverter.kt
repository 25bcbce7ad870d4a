package com.ralbelia.android.core.parcels

import android.os.Parcel
import com.ralbelia.android.core.presentables.ResourceItem
import kn.f_2
import kn.h_2

class ResourceListParcelConverter : h_2<List<ResourceItem>> {
    override fun fromParcel(parcel: Parcel): List<ResourceItem>? {
        // A negative size marks a null list written by toParcel, so it reads back as null rather
        // than empty.
        val size = parcel.readInt()
        if (size < 0) {
            return null
        }
        val resources: MutableList<ResourceItem> = ArrayList()
        repeat(size) {
            resources.add(
                f_2.a<Any>(
                    parcel.readParcelable(
                        ResourceItem::class.java.classLoader
                    )
                ) as ResourceItem
            )
        }
        return resources
    }

    override fun toParcel(list: List<ResourceItem>?, parcel: Parcel) {
        if (list == null) {
            // Writing -1 keeps null distinct from an empty list, which writes 0 and no items.
            parcel.writeInt(-1)
            return
        }
        parcel.writeInt(list.size)
        for (creative in list) {
            parcel.writeParcelable(f_2.c(creative), 0)
        }
    }
}
