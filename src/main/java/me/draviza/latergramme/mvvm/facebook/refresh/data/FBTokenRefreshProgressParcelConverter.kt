package me.draviza.latergramme.mvvm.facebook.refresh.data

import android.os.Parcel
import org.parceler.ParcelConverter
import org.parceler.Parcels

/**
 * Writes a refresh state through the parcel wrapper of its own subclass, so reading it back gives
 * the same subclass.
 */
class FBTokenRefreshProgressParcelConverter : ParcelConverter<FBTokenRefreshProgress> {
    override fun fromParcel(parcel: Parcel?): FBTokenRefreshProgress {
        return Parcels.unwrap(
            parcel?.readParcelable(
                FBTokenRefreshProgress::class.java.classLoader
            )
        )
    }

    override fun toParcel(progress: FBTokenRefreshProgress?, parcel: Parcel?) {
        parcel?.writeParcelable(Parcels.wrap(progress), 0)
    }
}
