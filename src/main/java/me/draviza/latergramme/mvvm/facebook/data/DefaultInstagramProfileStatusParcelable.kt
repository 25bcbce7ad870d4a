/*
 * Writes a DefaultInstagramProfileStatus into an Android Parcel and reads it back through
 * Parceler's IdentityCollection. write and read must be used as a pair. Each instance is written
 * as an integer key, followed by its fields only the first time that instance appears in the
 * collection. On reading, a key that has already been seen returns the same object, so shared
 * references come back as one instance. CREATOR and writeToParcel route the Android Parcelable
 * calls into these two methods, each with a fresh IdentityCollection.
 */
package me.draviza.latergramme.mvvm.facebook.data

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `DefaultInstagramProfileStatus$$Parcelable`(private val status: DefaultInstagramProfileStatus?) : Parcelable, ParcelWrapper<DefaultInstagramProfileStatus?> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(status!!, dest, flags, IdentityCollection())
    }

    override fun getParcel(): DefaultInstagramProfileStatus? = status

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`DefaultInstagramProfileStatus$$Parcelable`> = object : Parcelable.Creator<`DefaultInstagramProfileStatus$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `DefaultInstagramProfileStatus$$Parcelable` {
                return `DefaultInstagramProfileStatus$$Parcelable`(
                        read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`DefaultInstagramProfileStatus$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A known key returns the cached instance. A key that is reserved but not yet filled means
         * this object is still being built further up the call stack, so a loop is reported
         * instead of recursing.
         */
        @JvmStatic
        fun read(parcel: Parcel, parcelContext: IdentityCollection): DefaultInstagramProfileStatus {
            val value = parcel.readInt()
            return if (parcelContext.containsKey(value)) {
                if (!parcelContext.isReserved(value)) {
                    parcelContext.get(value) as DefaultInstagramProfileStatus
                } else {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
            } else {
                // The reservation marks the key as in progress before any field is read, so a loop
                // can be detected during construction.
                val reservation = parcelContext.reserve()
                // Fields must be read in exactly the order write puts them: id, nickname,
                // auto-publish flag, token flag, avatar. Booleans travel as 1 or 0, so any other
                // integer reads as false.
                val businessaccountdata: String? = parcel.readString()
                val displayNickname: String? = parcel.readString()
                val autoPublishable: Boolean? = parcel.readInt() == 1
                val businessTokenValid: Boolean = parcel.readInt() == 1
                val avatarUrl: String? = parcel.readString()

                val instagramProfileStatus = DefaultInstagramProfileStatus(
                      businessaccountdata!!
                    , displayNickname!!
                    , autoPublishable == true
                    , businessTokenValid
                    , avatarUrl
                )

                // The instance is stored under both the reservation and the parcel's key, which
                // resolves the in-progress mark and serves later references to the same key.
                parcelContext.put(reservation, instagramProfileStatus)
                parcelContext.put(value, instagramProfileStatus)
                instagramProfileStatus
            }
        }

        /**
         * If the collection already knows this instance, getKey returns its key and only that key
         * is written. The value -1 means the instance has not been seen yet.
         */
        @JvmStatic
        fun write(defaultinstagramprofilestatus: DefaultInstagramProfileStatus, parcel: Parcel, flags: Int, parcelContext: IdentityCollection) {
            val value = parcelContext.getKey(defaultinstagramprofilestatus)
            if (value != -1) {
                parcel.writeInt(value)
            } else {
                // put assigns a new key, which is written first so read can look up or register
                // the instance before reading its fields.
                parcel.writeInt(parcelContext.put(defaultinstagramprofilestatus))
                parcel.writeString(defaultinstagramprofilestatus.profileId)
                parcel.writeString(defaultinstagramprofilestatus.displayNickname)
                parcel.writeInt(if (defaultinstagramprofilestatus.isAutoPublishable) 1 else 0)
                parcel.writeInt(if (defaultinstagramprofilestatus.isBusinessTokenValid) 1 else 0)
                parcel.writeString(defaultinstagramprofilestatus.avatarUrl)
            }
        }
    }
}
