package com.ralbelia.android.core.parcels

import android.os.Parcel
import com.ralbelia.android.core.presentables.ResourceItem
import kn.f_2
import kn.h_2

class ResourceParcelConverter : h_2<ResourceItem> {
    override fun fromParcel(parcel: Parcel?): ResourceItem {
        // This reads one Parcelable, matching toParcel's single write. A null parcel skips the
        // read.
        return f_2.a(parcel?.readParcelable(ResourceItem::class.java.classLoader))
    }

    override fun toParcel(creative: ResourceItem?, parcel: Parcel?) {
        parcel?.writeParcelable(f_2.c(creative), 0)
    }
}
