/*
 * Wraps a PlatformError so it can travel in an Android Parcel, using an IdentityCollection that
 * maps each instance to an integer id. write puts the id and then the code; read takes the id
 * first and, for an id already in the same table, returns the instance built earlier instead of
 * reading a code. Each writeToParcel and createFromParcel call starts a fresh table, so instances
 * are shared only across nested read or write calls that are given the same table.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `PlatformError$$Parcelable`(
    private val platformError: PlatformError,
) : Parcelable, ParcelWrapper<PlatformError> {

    override fun getParcel() = platformError

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(platformError, dest, flags, IdentityCollection())
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`PlatformError$$Parcelable`> = object : Parcelable.Creator<`PlatformError$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `PlatformError$$Parcelable` {
                return `PlatformError$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`PlatformError$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityTable: IdentityCollection): PlatformError {
            // The stream layout is the id, then the code only for a first occurrence; write must
            // keep this same order.
            val objectId = parcel.readInt()
            if (identityTable.containsKey(objectId)) {
                // A reserved id belongs to an instance that is still being built, so handing it
                // back would return an unfinished object.
                if (identityTable.isReserved(objectId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityTable.get(objectId) as PlatformError
            } else {
                // The reservation is replaced by the finished instance right after the single int
                // code is read.
                val wrapped = identityTable.reserve()
                val instanceCode = parcel.readInt()
                val instance = PlatformError(instanceCode.toInt())
                identityTable.put(wrapped, instance)
                identityTable.put(objectId, instance)
                return instance
            }
        }

        @JvmStatic
        fun write(platformError: PlatformError, parcel: Parcel, flags: Int, identityTable: IdentityCollection) {
            val existingId = identityTable.getKey(platformError)
            // -1 means the instance is not in the table yet. Writing the same error twice with one
            // table gives the ints id, code, id.
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                val wrappedId = identityTable.put(platformError)
                parcel.writeInt(wrappedId)
                parcel.writeInt(platformError.code)
            }
        }
    }
}
