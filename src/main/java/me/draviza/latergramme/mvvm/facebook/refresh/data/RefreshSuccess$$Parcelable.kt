/*
 * Turns a RefreshSuccess into a Parcelable by writing its profile name and post count after an int
 * id. write sends just the id for an instance already in the registry, and otherwise the id, the
 * name and the count. read consumes those values in that order and returns either the recorded
 * object or a newly built one. A fresh IdentityCollection per writeToParcel or createFromParcel
 * call limits id sharing to one pass.
 */
package me.draviza.latergramme.mvvm.facebook.refresh.data

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `RefreshSuccess$$Parcelable` : Parcelable, ParcelWrapper<RefreshSuccess> {
    constructor(success: RefreshSuccess) : super() {
        this.success = success
    }

    private val success: RefreshSuccess

    override fun writeToParcel(parcel: Parcel, i: Int) {
        write(success, parcel, i, IdentityCollection())
    }

    override fun describeContents() = 0

    override fun getParcel() = success

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`RefreshSuccess$$Parcelable`> =
            object : Parcelable.Creator<`RefreshSuccess$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `RefreshSuccess$$Parcelable`(read(parcel, IdentityCollection()))

                override fun newArray(i: Int) = arrayOfNulls<`RefreshSuccess$$Parcelable`>(i)
            }

        @JvmStatic
        fun read(parcel: Parcel, parcelRegistry: IdentityCollection): RefreshSuccess {
            var success: RefreshSuccess
            val id = parcel.readInt()

            // A known id returns the success state read earlier; a reserved one is still under
            // construction, so reading stops.
            if (parcelRegistry.containsKey(id)) {
                if (parcelRegistry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                success = parcelRegistry.get(id)
            } else {
                // The slot is reserved before the fields are read, which marks this object as in
                // progress for the loop check.
                val id2 = parcelRegistry.reserve()
                val profileName = parcel.readString()
                // The count is read after the name because write emits them in that order.
                val postCount = parcel.readInt()

                success = RefreshSuccess(profileName, postCount)
                parcelRegistry.put(id2, success)
                // Storing under the parcel's id makes later references in the same parcel return
                // this object.
                parcelRegistry.put(id, success)
            }

            return success
        }

        @JvmStatic
        fun write(
            success: RefreshSuccess, parcel: Parcel, i: Int,
            parcelRegistry: IdentityCollection
        ) {
            // -1 means this instance still needs its full field data written.
            val id = parcelRegistry.getKey(success)

            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(parcelRegistry.put(success))
                parcel.writeString(success.profileName)
                // Name then count, in the order read expects; a profile with 3 posts writes the
                // id, then its name, then 3.
                parcel.writeInt(success.postCount)
            }
        }
    }
}
