/*
 * Moves a User through an Android Parcel: writeToParcel and CREATOR both hand off to the static
 * write and read, which send and restore the four string fields in one fixed order. Both
 * directions share an IdentityCollection. On write, each new instance gets a token, and an
 * instance met again is sent as its token alone. On read, tokens map back to instances already
 * built. Each top-level call starts a fresh collection, so a token only means something within the
 * one parcel it was written to.
 */
package com.ralbelia.android.core.models.instagram

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for User. The parcel holds an identity token followed by id, username, fullName and profilePicture.
 */
class `User$$Parcelable` : Parcelable, ParcelWrapper<User> {
    /**
     * Held as given; getParcel returns this same reference.
     */
    private var user: User?

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new IdentityCollection per call, so the tokens written refer only to instances written
        // within this parcel.
        `User$$Parcelable`.write(user, dest, flags, IdentityCollection())
    }

    constructor(user: User?) {
        this.user = user
    }

    override fun getParcel(): User? {
        return user
    }

    override fun describeContents(): Int { return 0 }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`User$$Parcelable`> = object : Parcelable.Creator<`User$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `User$$Parcelable` {
                // Reads with a fresh IdentityCollection, matching the one writeToParcel starts
                // with.
                return `User$$Parcelable`(`User$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`User$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, identityTable: IdentityCollection): User? {
            // Every record starts with a token. A token already in the table means the instance
            // was read earlier in this parcel, and only its token was written.
            val thisToken = `in`.readInt()
            if (identityTable.containsKey(thisToken)) {
                // A reserved token belongs to an instance still being built, so meeting it again
                // is a reference back into itself that cannot be resolved.
                if (!identityTable.isReserved(thisToken)) {
                    return identityTable.get<User>(thisToken)
                } else {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
            } else {
                // Reserve an id before reading so a nested read of the same object is detected as a loop
                val token = identityTable.reserve()
                // Fields are read in the order write sends them: id, username, fullName,
                // profilePicture. Changing one side alone shifts every later field.
                val user = User()
                user.id = `in`.readString()
                user.username = `in`.readString()
                user.fullName = `in`.readString()
                user.profilePicture = `in`.readString()
                // Both the reserved id and the parcel's token map to the finished user, so a later
                // reference through either token resolves to it.
                identityTable.put(token, user)
                identityTable.put(thisToken, user)
                return user
            }
        }

        @JvmStatic
        fun write(user: User?, dest: Parcel, flags: Int, identityTable: IdentityCollection) {
            // getKey gives -1 for an instance not yet written to this parcel; any other value is
            // its earlier token, written alone for read to resolve.
            val id = identityTable.getKey(user)
            if (id != -1) {
                dest.writeInt(id)
            } else {
                // put assigns the token and returns it; the token goes out before the fields so
                // read sees it first.
                dest.writeInt(identityTable.put(user))
                dest.writeString(user!!.id)
                dest.writeString(user!!.username)
                dest.writeString(user!!.fullName)
                dest.writeString(user!!.profilePicture)
            }
        }
    }
}
