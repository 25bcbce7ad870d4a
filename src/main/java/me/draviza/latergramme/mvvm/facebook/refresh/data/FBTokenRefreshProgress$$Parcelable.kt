/*
 * Wraps an FBTokenRefreshProgress value so Android can carry it as a Parcelable, handing the
 * payload itself to FBTokenRefreshProgressParcelConverter. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and pass it to the static write and read, which put an int id in front
 * of the payload. An instance the registry already knows is written as its id alone, and read maps
 * such an id back to the object it recorded. As a result, the converter runs once per distinct
 * instance within one pass.
 */
package me.draviza.latergramme.mvvm.facebook.refresh.data

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `FBTokenRefreshProgress$$Parcelable` : Parcelable, ParcelWrapper<FBTokenRefreshProgress> {
    constructor(progress: FBTokenRefreshProgress) : super() {
        this.progress = progress
    }

    private val progress: FBTokenRefreshProgress

    override fun writeToParcel(parcel: Parcel, i: Int) {
        write(progress, parcel, i, IdentityCollection())
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`FBTokenRefreshProgress$$Parcelable`> =
            object : Parcelable.Creator<`FBTokenRefreshProgress$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `FBTokenRefreshProgress$$Parcelable`(read(parcel, IdentityCollection()))

                override fun newArray(i: Int) = arrayOfNulls<`FBTokenRefreshProgress$$Parcelable`>(i)
            }

        @JvmStatic
        fun read(parcel: Parcel, registry: IdentityCollection): FBTokenRefreshProgress {
            var progress: FBTokenRefreshProgress
            val id = parcel.readInt()

            // An id seen before refers to an instance already read from this parcel
            if (registry.containsKey(id)) {
                // A reserved id belongs to an instance that is still being built higher up in this
                // read, so it cannot be returned yet and reading stops with an exception.
                if (registry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                progress = registry.get(id)
            } else {
                // The converter has to consume exactly the bytes that its toParcel call in write
                // produced, or every later read from this parcel falls out of step.
                progress = FBTokenRefreshProgressParcelConverter().fromParcel(parcel)
                registry.put(id, progress)
            }

            return progress
        }

        @JvmStatic
        fun write(
            progress: FBTokenRefreshProgress, parcel: Parcel, i: Int,
            registry: IdentityCollection
        ) {
            // getKey returns -1 when this instance has not been written in the current pass;
            // lookup is by identity, so an equal but distinct object still gets its own payload.
            val id = registry.getKey(progress)

            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // The id goes out before the payload so that read sees it first and can register
                // the rebuilt instance under it.
                parcel.writeInt(registry.put(progress))
                FBTokenRefreshProgressParcelConverter().toParcel(progress, parcel)
            }
        }
    }

    override fun getParcel() = progress
}
