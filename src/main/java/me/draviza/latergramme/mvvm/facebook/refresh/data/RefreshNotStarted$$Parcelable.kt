/*
 * Turns a RefreshNotStarted into a Parcelable. The class has no fields, so the record is only an
 * int id. write emits the id, registering the instance the first time it appears in a pass. read
 * either returns the object already recorded under that id or creates a new one. Because
 * writeToParcel and createFromParcel each start a fresh IdentityCollection, ids never carry over
 * between separate parcels.
 */
package me.draviza.latergramme.mvvm.facebook.refresh.data

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `RefreshNotStarted$$Parcelable` : Parcelable, ParcelWrapper<RefreshNotStarted> {
    private val started: RefreshNotStarted

    constructor(started: RefreshNotStarted) : super() {
        this.started = started
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        write(started, parcel, i, IdentityCollection())
    }

    override fun describeContents() = 0

    override fun getParcel() = started

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`RefreshNotStarted$$Parcelable`> =
            object : Parcelable.Creator<`RefreshNotStarted$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `RefreshNotStarted$$Parcelable`(read(parcel, IdentityCollection()))

                override fun newArray(i: Int) = arrayOfNulls<`RefreshNotStarted$$Parcelable`>(i)
            }

        @JvmStatic
        fun read(parcel: Parcel, parcelRegistry: IdentityCollection): RefreshNotStarted {
            var started: RefreshNotStarted
            val id = parcel.readInt()

            // A repeated id yields the earlier instance; a reserved one means it is still being
            // built, which stops the read.
            if (parcelRegistry.containsKey(id)) {
                if (parcelRegistry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                started = parcelRegistry.get(id)
            } else {
                // The reserve-then-put sequence is kept even with no fields to read, so the
                // registry ends up in the same state as for every other state type.
                val id2 = parcelRegistry.reserve()

                // No field data follows the id, so a new instance is built directly.
                started = RefreshNotStarted()
                parcelRegistry.put(id2, started)
                parcelRegistry.put(id, started)
            }

            return started
        }

        @JvmStatic
        fun write(
            started: RefreshNotStarted, parcel: Parcel, i: Int,
            parcelRegistry: IdentityCollection
        ) {
            // -1 means this instance has not been registered in the current pass.
            val id = parcelRegistry.getKey(started)

            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // Only the newly assigned id is written; with no fields, the id is the entire
                // payload.
                parcel.writeInt(parcelRegistry.put(started))
            }
        }
    }
}
