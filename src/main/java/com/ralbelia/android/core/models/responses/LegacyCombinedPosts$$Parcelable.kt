/*
 * Lets a LegacyCombinedPosts travel through an Android Parcel by wrapping it and by laying it out
 * as an identity int followed by its posts body and then its Instagram preview body. write records
 * each object in an IdentityCollection and emits only its id when the same object comes up again.
 * read mirrors this by returning the already built instance for a known id. read must consume the
 * fields in the same order write emitted them.
 */
package com.ralbelia.android.core.models.responses

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Each top-level write or read starts from a fresh IdentityCollection, so identities are shared only within one
 * parcel pass.
 */
class `LegacyCombinedPosts$$Parcelable`(private val parcel: LegacyCombinedPosts) : Parcelable, ParcelWrapper<LegacyCombinedPosts> {
    override fun writeToParcel(parcel: Parcel,
                               flags: Int) {
        // The Parcel parameter shadows the field of the same name, so this.parcel is the wrapped
        // model and parcel is the destination.
        `LegacyCombinedPosts$$Parcelable`.write(this.parcel, parcel, flags,
                IdentityCollection())
    }

    override fun getParcel(): LegacyCombinedPosts {
        return parcel
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`LegacyCombinedPosts$$Parcelable`> = object : Parcelable.Creator<`LegacyCombinedPosts$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `LegacyCombinedPosts$$Parcelable` {
                return `LegacyCombinedPosts$$Parcelable`(`LegacyCombinedPosts$$Parcelable`.read(parcel,
                        IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`LegacyCombinedPosts$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel,
                 identityTable: IdentityCollection): LegacyCombinedPosts {
            val identity = parcel.readInt()
            // A known id is either still reserved, meaning its construction is under way and this
            // is a back-reference, or it already maps to a finished instance that is shared.
            if (identityTable.containsKey(identity)) {
                if (identityTable.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityTable.get(identity) as LegacyCombinedPosts
            }
            // The slot is reserved before the children are read, so a child pointing back to this
            // object hits the loop check above.
            val reservation = identityTable.reserve()
            val postsResponseBody = `PostsResponseBody$$Parcelable`.read(parcel, identityTable)
            val previewInstagramResponseBody = `PreviewInstagramResponseBody$$Parcelable`.read(parcel,
                    identityTable)
            // The constructor needs both bodies, so the instance can only exist once they are
            // read, and its init sorts the posts at this point.
            val instance = LegacyCombinedPosts(postsResponseBody, previewInstagramResponseBody)
            identityTable.put(reservation, instance)
            // Both keys map to the instance, so later references to this id resolve to it.
            identityTable.put(identity, instance)
            return instance
        }

        @JvmStatic
        fun write(`object`: LegacyCombinedPosts,
                  parcel: Parcel,
                  flags: Int,
                  identityTable: IdentityCollection) {
            // getKey gives -1 for an object not yet written in this pass.
            val id = identityTable.getKey(`object`)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val newId = identityTable.put(`object`)
                parcel.writeInt(newId)
                `PostsResponseBody$$Parcelable`.write(`object`.postsResponseBody, parcel, flags,
                        identityTable)
                `PreviewInstagramResponseBody$$Parcelable`.write(`object`.previewInstagramResponseBody,
                        parcel, flags, identityTable)
            }
        }
    }
}
