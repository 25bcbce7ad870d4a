/*
 * Writes a UserInPhoto into an Android Parcel and rebuilds it through the Parcelable contract.
 * writeToParcel and CREATOR.createFromParcel each make a new `a` and pass it to the static write
 * or read. Those methods hand that same `a` to the Position and User parcelables. A full entry is
 * an int id, then the position, then the user, and read takes them in exactly that order, so write
 * and read must change together.
 */
package com.ralbelia.core.models.instagram

import android.os.Parcel
import android.os.Parcelable

import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

class `UserInPhoto$$Parcelable`(private val userInPhoto: UserInPhoto?) : Parcelable,
    d_2<UserInPhoto> {
    override fun getParcel(): UserInPhoto? {
        return this.userInPhoto
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `UserInPhoto$$Parcelable`.write(this.userInPhoto, dest, flags, a())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`UserInPhoto$$Parcelable`> =
            object : Parcelable.Creator<`UserInPhoto$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `UserInPhoto$$Parcelable` {
                    return `UserInPhoto$$Parcelable`(`UserInPhoto$$Parcelable`.read(source, a()))
                }

                override fun newArray(size: Int): Array<`UserInPhoto$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun read(pc: Parcel, cc: a): UserInPhoto? {
            var uip: UserInPhoto?
            val id: Int = pc.readInt()
            // an id that is already known refers to an instance read earlier
            if (cc.a(id)) {
                if (cc.c(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                uip = cc.b(id) as UserInPhoto?
            } else {
                // The empty instance goes to cc.a under the id from cc.a() before any nested read,
                // and under the parcel id only after both fields are set.
                val assignedId = cc.a()
                uip = UserInPhoto()
                cc.a(assignedId, uip)
                uip.position = `Position$$Parcelable`.read(pc, cc)
                uip.user = `User$$Parcelable`.read(pc, cc)
                cc.a(id, uip)
            }
            return uip
        }

        @JvmStatic
        fun write(uip: UserInPhoto?, pc: Parcel, flags: Int, cc: a) {
            val id: Int = cc.a(uip)
            // A result other than -1, such as 4, puts only the int 4 in the parcel and skips the
            // position and user writes.
            if (id != -1) {
                pc.writeInt(id)
                return
            }
            pc.writeInt(cc.b(uip))
            `Position$$Parcelable`.write(uip!!.position, pc, flags, cc)
            `User$$Parcelable`.write(uip.user, pc, flags, cc)
        }
    }
}
