/*
 * Writes a Post into an Android Parcel and reads it back, field by field, in one fixed order that
 * read and write must share exactly. An IdentityCollection records instances already handled, so a
 * Post met again within the same operation travels as only its integer key and is restored as the
 * same object. Nested metadata, resolutions, thumbnails and resource items are handed to their own
 * wrapper classes' read and write with the same collection. CREATOR is the entry point Android
 * uses to rebuild the wrapper.
 */
package com.ralbelia.android.core.models

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.android.core.presentables.`PublishableMetadata$$Parcelable`
import com.ralbelia.android.core.presentables.`ResolutionMedia$$Parcelable`
import com.ralbelia.android.core.presentables.`ResourceItem$$Parcelable`
import com.ralbelia.android.core.presentables.`ThumbnailMedia$$Parcelable`
import com.ralbelia.android.core.presentables.ResourceItem
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import java.util.ArrayList

class `Post$$Parcelable`(private val post: Post) : Parcelable, ParcelWrapper<Post> {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Post$$Parcelable`> = object : Parcelable.Creator<`Post$$Parcelable`> {
            override fun newArray(size: Int): Array<`Post$$Parcelable`?> = arrayOfNulls(size)
            // Each top-level read starts with a fresh IdentityCollection, so shared references are
            // resolved only within this one parcel.
            override fun createFromParcel(source: Parcel): `Post$$Parcelable` = `Post$$Parcelable`(read(source, IdentityCollection()))
        }

        @JvmStatic
        fun read(parcel: Parcel, repo: IdentityCollection): Post {
            // The first int is either a key already seen, which means a back-reference, or the key
            // of a new instance whose fields follow.
            val identifier = parcel.readInt()
            // An already known instance is returned as is; a reserved one means a cycle still being built
            if (repo.containsKey(identifier)) {
                if (repo.isReserved(identifier)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return repo.get(identifier) as Post
            }
            // The slot is reserved and filled with the new Post before any nested object is read.
            // A nested reference back to this Post then resolves to the same instance instead of
            // recursing.
            val wrapped = repo.reserve()
            // The constructor argument is the post identifier that write puts right after the
            // identity key.
            val parcelPost = Post(parcel.readInt())
            repo.put(wrapped, parcelPost)

            // write always sends post.type, a non-null String, so this cast holds for parcels
            // produced by write.
            parcelPost.type = parcel.readString() as String
            parcelPost.metadata = `PublishableMetadata$$Parcelable`.read(parcel, repo)
            // Booleans travel as ints, 1 for true and anything else for false.
            parcelPost.isTopOfTheWeek = parcel.readInt() == 1
            parcelPost.scheduledTime = parcel.readLong()
            parcelPost.weekOf = parcel.readString()
            parcelPost.postType = parcel.readString()
            // Nullable Long: a negative marker means null, otherwise a long follows. For example,
            // -1 gives null and 1 followed by 1700 gives 1700.
            parcelPost.postedTime = if (parcel.readInt() < 0) null else parcel.readLong()
            parcelPost.active = parcel.readInt() == 1
            parcelPost.resolutions = `ResolutionMedia$$Parcelable`.read(parcel, repo)
            parcelPost.instagramMediaId = parcel.readString()
            parcelPost.finishedRetrying = parcel.readInt() == 1
            parcelPost.createdTime = if (parcel.readInt() < 0) null else parcel.readLong()
            parcelPost.thumbnails = `ThumbnailMedia$$Parcelable`.read(parcel, repo)
            // Same marker scheme as the nullable times, applied to an Int.
            parcelPost.socialProfileId = if (parcel.readInt() < 0) null else parcel.readInt()

            // A size of -1 stands for a null list, and 0 or more gives that many items. For
            // example, 2 reads two ResourceItems in order.
            val `post$data$resourceItems$size` = parcel.readInt()
            var arrayList: MutableList<ResourceItem>? = null
            if (`post$data$resourceItems$size` >= 0) {
                arrayList = ArrayList(`post$data$resourceItems$size`)
                for (i in 0 until `post$data$resourceItems$size`) {
                    val item = `ResourceItem$$Parcelable`.read(parcel, repo)
                    arrayList.add(item)
                }
            }
            // A null list comes back as an empty ArrayList, so a Post written with null
            // resourceItems is read back with an empty list.
            parcelPost.resourceItems = (arrayList ?: ArrayList()) as ArrayList<ResourceItem>
            // Also registers the instance under the key read from the parcel.
            repo.put(identifier, parcelPost)
            return parcelPost
        }

        @JvmStatic
        fun write(post: Post, parcel: Parcel, flags: Int, repo: IdentityCollection) {
            // getKey returns -1 when this Post has not yet been written in this operation.
            val identifier = repo.getKey(post)
            if (identifier != -1) {
                // Back-reference: only the existing key is written, and read returns the instance
                // it stored earlier.
                parcel.writeInt(identifier)
            } else {
                // put assigns and returns a new key, which goes out first so read can register the
                // instance under it.
                parcel.writeInt(repo.put(post))
                parcel.writeInt(post.identifier)
                parcel.writeString(post.type)
                `PublishableMetadata$$Parcelable`.write(post.metadata, parcel, flags, repo)
                parcel.writeInt(if (post.isTopOfTheWeek) 1 else 0)
                parcel.writeLong(post.scheduledTime)
                parcel.writeString(post.weekOf)
                parcel.writeString(post.postType)
                // Null is written as -1; a value is written as 1 followed by the long, matching
                // the sign check in read.
                if (post.postedTime == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(post.postedTime!!)
                }
                parcel.writeInt(if (post.active) 1 else 0)
                `ResolutionMedia$$Parcelable`.write(post.resolutions, parcel, flags, repo)
                parcel.writeString(post.instagramMediaId)
                parcel.writeInt(if (post.finishedRetrying) 1 else 0)
                if (post.createdTime == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(post.createdTime!!)
                }
                `ThumbnailMedia$$Parcelable`.write(post.thumbnails, parcel, flags, repo)

                if (post.socialProfileId == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(post.socialProfileId!!)
                }

                val resourceItems = post.resourceItems
                // -1 marks a null list; otherwise the size is followed by each item in iteration
                // order.
                if (resourceItems == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(resourceItems.size)
                    for (item in resourceItems) {
                        `ResourceItem$$Parcelable`.write(item, parcel, flags, repo)
                    }
                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new IdentityCollection per call means identity sharing spans only this one write.
        write(post, parcel, flags, IdentityCollection())
    }

    /**
     * Always 0: nothing written here carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the wrapped instance itself, not a copy.
     */
    override fun getParcel(): Post {
        return post
    }
}
