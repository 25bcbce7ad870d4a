/*
 * Turns a NoAdminAccess into a Parcelable by writing its profile name after an int id. write sends
 * just the id for an instance already in the registry, and otherwise the id plus the name. read
 * follows the same order, returning the recorded object for a known id or building a new one from
 * the name. A fresh IdentityCollection per writeToParcel or createFromParcel call keeps ids local
 * to one pass.
 */
package me.draviza.latergramme.mvvm.facebook.refresh.data

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `NoAdminAccess$$Parcelable` : Parcelable, ParcelWrapper<NoAdminAccess> {
    constructor(access: NoAdminAccess) : super() {
        this.access = access
    }

    private val access: NoAdminAccess

    override fun writeToParcel(parcel: Parcel, i: Int) {
        write(access, parcel, i, IdentityCollection())
    }

    override fun describeContents() = 0

    override fun getParcel() = access

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`NoAdminAccess$$Parcelable`> =
            object : Parcelable.Creator<`NoAdminAccess$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `NoAdminAccess$$Parcelable`(read(parcel, IdentityCollection()))

                override fun newArray(i: Int) = arrayOfNulls<`NoAdminAccess$$Parcelable`>(i)
            }

        @JvmStatic
        fun read(parcel: Parcel, parcelRegistry: IdentityCollection): NoAdminAccess {
            var access: NoAdminAccess
            val id = parcel.readInt()

            // A repeated id returns the instance read earlier, unless it is still reserved, which
            // means it is being built right now, so reading stops.
            if (parcelRegistry.containsKey(id)) {
                if (parcelRegistry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                access = parcelRegistry.get(id)
            } else {
                // The reserved slot marks this object as under construction until it is stored
                // below.
                val id2 = parcelRegistry.reserve()
                val profileName = parcel.readString()

                access = NoAdminAccess(profileName)
                parcelRegistry.put(id2, access)
                // The parcel's id is mapped as well, so later back-references in this parcel
                // resolve to this object.
                parcelRegistry.put(id, access)
            }

            return access
        }

        @JvmStatic
        fun write(
            access: NoAdminAccess, parcel: Parcel, i: Int,
            parcelRegistry: IdentityCollection
        ) {
            // -1 means this instance has not been written yet in this pass.
            val id = parcelRegistry.getKey(access)

            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // The name follows the id; read expects exactly this order.
                parcel.writeInt(parcelRegistry.put(access))
                parcel.writeString(access.profileName)
            }
        }
    }
}
