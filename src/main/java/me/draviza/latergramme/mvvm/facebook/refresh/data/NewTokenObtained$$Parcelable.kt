/*
 * Turns a NewTokenObtained into a Parcelable by writing its single token string after an int id.
 * write emits only the id for an instance already in the registry, and otherwise the id followed
 * by the token. read mirrors this, returning the recorded instance for a known id or building a
 * new one from the token. Each writeToParcel or createFromParcel call uses its own
 * IdentityCollection, so ids only match within one pass.
 */
package me.draviza.latergramme.mvvm.facebook.refresh.data

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `NewTokenObtained$$Parcelable` : Parcelable, ParcelWrapper<NewTokenObtained> {
    constructor(obtained: NewTokenObtained) : super() {
        this.obtained = obtained
    }

    private val obtained: NewTokenObtained

    override fun writeToParcel(parcel: Parcel, i: Int) {
        write(obtained, parcel, i, IdentityCollection())
    }

    override fun describeContents() = 0

    override fun getParcel() = obtained

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`NewTokenObtained$$Parcelable`> =
            object : Parcelable.Creator<`NewTokenObtained$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `NewTokenObtained$$Parcelable`(read(parcel, IdentityCollection()))

                override fun newArray(i: Int) = arrayOfNulls<`NewTokenObtained$$Parcelable`>(i)
            }

        @JvmStatic
        fun read(parcel: Parcel, parcelRegistry: IdentityCollection): NewTokenObtained {
            var obtained: NewTokenObtained
            val id = parcel.readInt()

            // A known id means this token state was already read from this parcel; a
            // still-reserved id means it is mid-construction, so reading stops instead.
            if (parcelRegistry.containsKey(id)) {
                if (parcelRegistry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                obtained = parcelRegistry.get(id)
            } else {
                // Reserving a slot before the token is read marks this instance as under
                // construction for the loop check above.
                val id2 = parcelRegistry.reserve()
                val token = parcel.readString()

                obtained = NewTokenObtained(token)
                parcelRegistry.put(id2, obtained)
                // The object is registered under both the reserved key and the parcel's id, so any
                // later occurrence of that id returns this same object.
                parcelRegistry.put(id, obtained)
            }

            return obtained
        }

        @JvmStatic
        fun write(
            obtained: NewTokenObtained, parcel: Parcel, i: Int,
            parcelRegistry: IdentityCollection
        ) {
            // -1 from getKey means this instance is new to the current pass and needs its token
            // written.
            val id = parcelRegistry.getKey(obtained)

            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // The id comes before the token, matching the order in which read consumes them.
                parcel.writeInt(parcelRegistry.put(obtained))
                parcel.writeString(obtained.token)
            }
        }
    }
}
