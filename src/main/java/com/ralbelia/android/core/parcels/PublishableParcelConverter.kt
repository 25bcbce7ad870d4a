package com.ralbelia.android.core.parcels

import android.os.Parcel
import com.ralbelia.android.core.presentables.Publishable
import kn.f_2
import kn.h_2

class PublishableParcelConverter : h_2<Publishable> {
    override fun fromParcel(parcel: Parcel?): Publishable {
        // This reads exactly one Parcelable, matching the single write in toParcel. A null parcel
        // skips the read.
        return f_2.a(
            parcel?.readParcelable(
                Publishable::class.java.classLoader
            )
        )
    }

    override fun toParcel(creative: Publishable?, parcel: Parcel?) {
        parcel?.writeParcelable(f_2.c(creative), 0)
    }
}
