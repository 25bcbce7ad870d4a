/*
 * Wraps a UserInPhoto for Android parcels by writing its id, then its Position, then its User,
 * each through its own wrapper. The same IdentityCollection is passed down to Position$$Parcelable
 * and User$$Parcelable, so one table numbers the whole object graph of a single parcel write or
 * read. read must call the child readers in the order write called the child writers. Swapping
 * them would make each reader consume the other's bytes.
 */
package com.ralbelia.android.core.models.instagram

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `UserInPhoto$$Parcelable` : Parcelable, ParcelWrapper<UserInPhoto> {
    /**
     * Wrapped instance, returned as-is by getParcel and written by writeToParcel.
     */
    private var photo: UserInPhoto?

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `UserInPhoto$$Parcelable`.write(photo, dest, flags, IdentityCollection())
    }

    constructor(photo: UserInPhoto?) {
        this.photo = photo
    }


    override fun getParcel(): UserInPhoto? {
        return photo
    }

    override fun describeContents(): Int { return 0 }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`UserInPhoto$$Parcelable`> = object : Parcelable.Creator<`UserInPhoto$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `UserInPhoto$$Parcelable` {
                return `UserInPhoto$$Parcelable`(`UserInPhoto$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`UserInPhoto$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, identityTable: IdentityCollection): UserInPhoto? {
            val thisToken = `in`.readInt()
            if (identityTable.containsKey(thisToken)) {
                if (!identityTable.isReserved(thisToken)) {
                    return identityTable.get<UserInPhoto>(thisToken)
                } else {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")}
            } else {// Register the instance before reading children so references back to it resolve
                val token = identityTable.reserve()
                // Created empty through the no-arg constructor so it can be registered before its
                // children are read, unlike Tag, whose fields are read first.
                val photo = UserInPhoto()
                identityTable.put(token, photo)
                photo.position = `Position$$Parcelable`.read(`in`, identityTable)
                photo.user = `User$$Parcelable`.read(`in`, identityTable)
                // Also stored under the stream id, so a later id-only entry with this value
                // resolves to this same object.
                identityTable.put(thisToken,photo)
                return photo
            }
        }

        @JvmStatic
        fun write(photo: UserInPhoto?, dest: Parcel, flags: Int, identityTable: IdentityCollection) {
            // An object already in the graph is written as its id only
            val id = identityTable.getKey(photo)
            if (id != -1) {
                dest.writeInt(id)
            } else {
                dest.writeInt(identityTable.put(photo))

                // Children are written after this object's id is recorded, so a child that refers
                // back to this UserInPhoto is written as that id alone.
                `Position$$Parcelable`.write(photo!!.position, dest, flags, identityTable)
                `User$$Parcelable`.write(photo.user, dest, flags, identityTable)
            }
        }
    }
}
