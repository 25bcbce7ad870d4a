package com.ralbelia.core.presentables

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelerRuntimeException
import org.parceler.ParcelWrapper

class `UserTag$$Parcelable`(private val userTag: UserTag) : Parcelable, ParcelWrapper<UserTag> {

    override fun getParcel() = userTag

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(userTag, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`UserTag$$Parcelable`> = object : Parcelable.Creator<`UserTag$$Parcelable`> {
            override fun createFromParcel(source: Parcel) =
                `UserTag$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`UserTag$$Parcelable`>(size)
        }

        /**
         * Reads and converts an instance of {@link UserTag} from a {@link Parcel}.
         *
         * @param parcel
         * the {@link Parcel} to read properties from
         * @param identityMap
         * an {@link IdentityCollection} of the instances that have previously been
         * read from the {@link Parcel}
         * @return the {@link UserTag} instance read from the {@link Parcel}
         */
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): UserTag {
            // The leading int is either a back-reference to an earlier UserTag or the id of a new
            // one.
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                // A reserved id is still being built, so a reference to it is an instance loop.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as UserTag
            }

            // The fields read after this are plain values, so nothing nested can refer back to
            // this id.
            val generatedId = identityMap.reserve()
            val x = parcel.readFloat()
            val y = parcel.readFloat()
            // Comes back null when a null name was written.
            val name = parcel.readString()
            val userTag = UserTag(x, y, name)
            identityMap.put(generatedId, userTag)
            // Both ids map to the same instance, so a later reference carrying the parcel id
            // returns it.
            identityMap.put(id, userTag)
            return userTag

        }

        /**
         * Writes the contents of a {@link UserTag} onto the provided {@link Parcel}.
         *
         * @param userTag
         * the {@link UserTag} to write to the {@link Parcel}
         * @param parcel
         * the {@link Parcel} to write properties into
         * @param flags
         * flags specific to how {@code parcel} should be written.
         * See {@link Parcelable#describeContents()}.
         * @param identityMap
         * an {@link IdentityCollection} holding the instances that have previously
         * been written to {@code parcel}
         */
        @JvmStatic
        fun write(userTag: UserTag, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(userTag)
            // A tag already written goes out as its id alone, and the reader returns the same
            // instance.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                val id = identityMap.put(userTag)
                parcel.writeInt(id)

                // The order x, y, name must match read.
                parcel.writeFloat(userTag.x)
                parcel.writeFloat(userTag.y)
                parcel.writeString(userTag.name)
            }
        }
    }
}
