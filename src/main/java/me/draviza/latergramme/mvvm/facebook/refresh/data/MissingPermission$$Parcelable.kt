/*
 * Turns a MissingPermission into a Parcelable by writing its profile name and permission list
 * field by field. write emits an int id and then, for an instance the registry has not seen, the
 * name, the list size and each entry. read consumes that same sequence in the same order. The
 * IdentityCollection created by each writeToParcel or createFromParcel call lets a repeated
 * instance travel as its id alone and come back as the same object.
 */
package me.draviza.latergramme.mvvm.facebook.refresh.data

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `MissingPermission$$Parcelable` : Parcelable, ParcelWrapper<MissingPermission> {
    constructor(permission: MissingPermission) : super() {
        this.permission = permission
    }

    private val permission: MissingPermission

    override fun writeToParcel(parcel: Parcel, i: Int) {
        write(permission, parcel, i, IdentityCollection())
    }

    override fun describeContents() = 0

    override fun getParcel() = permission

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`MissingPermission$$Parcelable`> =
            object : Parcelable.Creator<`MissingPermission$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel) =
                    `MissingPermission$$Parcelable`(read(parcel, IdentityCollection()))

                override fun newArray(i: Int) = arrayOfNulls<`MissingPermission$$Parcelable`>(i)
            }

        @JvmStatic
        fun read(parcel: Parcel, parcelRegistry: IdentityCollection): MissingPermission {
            var permission: MissingPermission
            val id = parcel.readInt()

            // An id already in the registry points back to an instance read earlier from this
            // parcel; if that id is still reserved, its instance is only half built and cannot be
            // returned, so reading stops.
            if (parcelRegistry.containsKey(id)) {
                if (parcelRegistry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                permission = parcelRegistry.get(id)
            } else {
                // Reserved while the instance is being built so a reference loop can be detected
                val id2 = parcelRegistry.reserve()
                // Fields are read in exactly the order write emits them: name first, then size,
                // then the entries.
                val profileName = parcel.readString()

                // A negative size marks a null list
                val size = parcel.readInt()
                val permissions: ArrayList<String>? =
                    if (size < 0) null
                    else ArrayList<String>(size).apply {
                        for (i in 0 until size) {
                            add(parcel.readString())
                        }
                    }

                permission = MissingPermission(profileName, permissions!!)
                // The new instance fills the slot reserved above and is also stored under the id
                // taken from the parcel, so a later reference to either key resolves to this same
                // object.
                parcelRegistry.put(id2, permission)
                parcelRegistry.put(id, permission)
            }

            return permission
        }

        @JvmStatic
        fun write(
            permission: MissingPermission, parcel: Parcel, i: Int,
            parcelRegistry: IdentityCollection
        ) {
            // A result of -1 from getKey means this instance has not yet been written in the
            // current pass.
            val id = parcelRegistry.getKey(permission)

            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // The id is written before the fields so that read can tell a back-reference from
                // a full record.
                parcel.writeInt(parcelRegistry.put(permission))
                parcel.writeString(permission.profileName)

                // A size of -1 is the null marker that read turns back into a null list; otherwise
                // the size comes before the entries, so two permissions "a" and "b" write 2, then
                // "a", then "b".
                if (permission.permissions == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(permission.permissions.size)
                    for (value in permission.permissions) {
                        parcel.writeString(value)
                    }
                }
            }
        }
    }
}
