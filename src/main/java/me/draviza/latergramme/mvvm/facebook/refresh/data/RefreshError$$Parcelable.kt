/*
 * Turns a RefreshError into a Parcelable by sending its Throwable through Java serialization after
 * an int id. write emits only the id for an instance the registry already holds, and otherwise the
 * id and the serialized throwable. read does the reverse, returning the recorded object for a
 * known id or wrapping the deserialized throwable in a new RefreshError. Each top-level write or
 * read gets its own IdentityCollection.
 */
package me.draviza.latergramme.mvvm.facebook.refresh.data

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `RefreshError$$Parcelable` : Parcelable, ParcelWrapper<RefreshError> {
    constructor(refreshError: RefreshError) : super() {
        this.refreshError = refreshError
    }

    private val refreshError: RefreshError

    override fun writeToParcel(parcel: Parcel, i: Int) {
        write(refreshError, parcel, i, IdentityCollection())
    }

    override fun describeContents() = 0

    override fun getParcel() = refreshError

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`RefreshError$$Parcelable`> =
            object : Parcelable.Creator<`RefreshError$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `RefreshError$$Parcelable`(read(parcel, IdentityCollection()))

                override fun newArray(i: Int) = arrayOfNulls<`RefreshError$$Parcelable`>(i)
            }

        @JvmStatic
        fun read(parcel: Parcel, parcelRegistry: IdentityCollection): RefreshError {
            var refreshError: RefreshError
            val id = parcel.readInt()

            // A known id refers to an error state read earlier in this parcel; if it is still
            // reserved, it is mid-construction and reading stops.
            if (parcelRegistry.containsKey(id)) {
                if (parcelRegistry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                refreshError = parcelRegistry.get(id)
            } else {
                // Reserving first flags this instance as being built while its throwable is
                // deserialized.
                val id2 = parcelRegistry.reserve()
                // Deserialization yields a new Throwable object rather than the one that was
                // written; the cast matches what write stores at this position.
                val e = parcel.readSerializable() as Throwable

                refreshError = RefreshError(e)
                parcelRegistry.put(id2, refreshError)
                parcelRegistry.put(id, refreshError)
            }

            return refreshError
        }

        @JvmStatic
        fun write(
            refreshError: RefreshError, parcel: Parcel, i: Int,
            parcelRegistry: IdentityCollection
        ) {
            // -1 from getKey means the error has not been written in this pass, so its throwable
            // must follow.
            val id = parcelRegistry.getKey(refreshError)

            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(parcelRegistry.put(refreshError))
                // Java serialization covers the throwable's fields and cause chain, so any part of
                // it that is not serializable makes this write throw.
                parcel.writeSerializable(refreshError.e)
            }
        }
    }
}
