/*
 * Lets a PostsResponseBody travel through an Android Parcel as an identity int, then readyPosts,
 * then posts, each list written as a size and its Publishable items. Repeated objects within one
 * pass are written as their id only, through a shared IdentityCollection. The reader creates an
 * empty body first and fills its lists afterwards, so field order must match the writer exactly.
 */
package com.ralbelia.android.core.models.responses

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.presentables.`Publishable$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Each top-level write or read starts from a fresh IdentityCollection, so identities are shared only within one
 * parcel pass.
 */
class `PostsResponseBody$$Parcelable`(private val parcel: PostsResponseBody) : Parcelable, ParcelWrapper<PostsResponseBody> {
    override fun writeToParcel(parcel: Parcel,
                               flags: Int) {
        `PostsResponseBody$$Parcelable`.write(this.parcel, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): PostsResponseBody {
        return parcel
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`PostsResponseBody$$Parcelable`> = object : Parcelable.Creator<`PostsResponseBody$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `PostsResponseBody$$Parcelable` {
                return `PostsResponseBody$$Parcelable`(`PostsResponseBody$$Parcelable`.read(parcel,
                        IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`PostsResponseBody$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityTable: IdentityCollection): PostsResponseBody {
            val identity = parcel.readInt()
            if (identityTable.containsKey(identity)) {
                if (identityTable.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityTable.get(identity) as PostsResponseBody
            }
            val reservation = identityTable.reserve()
            val instance = PostsResponseBody()
            // Registering the empty instance under its reservation before the lists are read lets
            // a Publishable that refers back to this body resolve to it instead of tripping the
            // loop check.
            identityTable.put(reservation, instance)
            // A negative size stands for a null list
            var size = parcel.readInt()
            val readyPosts: ArrayList<Publishable>?
            if (size < 0) {
                readyPosts = null
            } else {
                readyPosts = ArrayList<Publishable>(size)
                // A size of 0 runs no iterations and yields an empty list, which stays distinct
                // from null.
                for (i in 0..size - 1) {
                    readyPosts.add(`Publishable$$Parcelable`.read(parcel, identityTable))
                }
            }
            // The lists are assigned directly, so initPostsWithSort does not run and the items
            // keep the order they were written in.
            instance.readyPosts = readyPosts
            size = parcel.readInt()
            val posts: ArrayList<Publishable>?
            if (size < 0) {
                posts = null
            } else {
                posts = ArrayList<Publishable>(size)
                for (i in 0..size - 1) {
                    posts.add(`Publishable$$Parcelable`.read(parcel, identityTable))
                }
            }
            instance.posts = posts
            // The instance is also stored under the identity read from the stream, so later
            // back-references in the same pass return it.
            identityTable.put(identity, instance)
            return instance
        }

        @JvmStatic
        fun write(`object`: PostsResponseBody, parcel: Parcel, flags: Int,
                  identityTable: IdentityCollection) {
            val id = identityTable.getKey(`object`)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                val newId = identityTable.put(`object`)
                parcel.writeInt(newId)
                // -1 marks a null list, matching the reader's negative-size check.
                if (`object`.readyPosts == null) {
                    parcel.writeInt(-1)
                } else {
                    // The size is written before the items so the reader knows how many
                    // Publishable entries to consume.
                    parcel.writeInt(`object`.readyPosts!!.size)
                    for (publishable in `object`.readyPosts!!) {
                        `Publishable$$Parcelable`.write(publishable, parcel, flags, identityTable)
                    }
                }
                // posts follows readyPosts, the order the reader expects.
                if (`object`.posts == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(`object`.posts!!.size)
                    for (publishable in `object`.posts!!) {
                        `Publishable$$Parcelable`.write(publishable, parcel, flags, identityTable)
                    }
                }
            }
        }
    }
}
