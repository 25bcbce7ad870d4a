package com.ralbelia.android.core.models

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.android.core.presentables.`PublishableMetadata$$Parcelable`
import com.ralbelia.android.core.presentables.ResourceItem
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import java.util.ArrayList

/**
 * Parcel layout: a repo key, then either nothing more (already written) or the post identifier
 * followed by each field in the fixed order used by both read and write.
 */
class `Post$$Parcelable`(private val post: Post) : Parcelable, ParcelWrapper<Post> {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Post$$Parcelable`> = object : Parcelable.Creator<`Post$$Parcelable`> {
            override fun newArray(size: Int): Array<`Post$$Parcelable`?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): `Post$$Parcelable` = `Post$$Parcelable`(read(source, IdentityCollection()))
        }

        @JvmStatic
        fun read(parcel: Parcel, repo: IdentityCollection): Post {
            // This first int is the IdentityCollection key, not the post identifier, which follows
            // it as a second int.
            val identifier = parcel.readInt()
            // An already known instance is returned as is; a reserved one means a cycle still being built
            if (repo.containsKey(identifier)) {
                if (repo.isReserved(identifier)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return repo.get(identifier) as Post
            }
            // The slot is reserved before the fields are read, so a nested reference back to this
            // post can be detected as a loop instead of recursing forever.
            val wrapped = repo.reserve()
            val parcelPost = Post(parcel.readInt())
            repo.put(wrapped, parcelPost)

            // write() always stores a non-null type, so this cast holds for parcels it produced.
            parcelPost.type = parcel.readString() as String
            parcelPost.setMetadata(`PublishableMetadata$$Parcelable`.read(parcel, repo))
            parcelPost.setTopOfTheWeek(parcel.readInt() == 1)
            parcelPost.setScheduledTime(parcel.readLong())
            parcelPost.setWeekOf(parcel.readString())
            parcelPost.setPostType(parcel.readString())
            // Nullable numbers use a marker int: a negative value means null and no value follows;
            // otherwise the value comes next. For example, a null postedTime is written as just
            // -1.
            parcelPost.setPostedTime(if (parcel.readInt() < 0) null else parcel.readLong())
            parcelPost.setActive(parcel.readInt() == 1)
            parcelPost.setResolutions(`ResolutionMedia$$Parcelable`.read(parcel, repo))
            parcelPost.setInstagramMediaId(parcel.readString())
            parcelPost.setFinishedRetrying(parcel.readInt() == 1)
            parcelPost.setCreatedTime(if (parcel.readInt() < 0) null else parcel.readLong())
            parcelPost.setThumbnails(`ThumbnailMedia$$Parcelable`.read(parcel, repo))
            parcelPost.setSocialProfileId(if (parcel.readInt() < 0) null else parcel.readInt())

            // A size of -1 stands for a null list, and 0 for an empty one.
            val `post$data$resourceItems$size` = parcel.readInt()
            var arrayList: MutableList<ResourceItem>? = null
            if (`post$data$resourceItems$size` >= 0) {
                arrayList = ArrayList(`post$data$resourceItems$size`)
                for (i in 0 until `post$data$resourceItems$size`) {
                    val item = `ResourceItem$$Parcelable`.read(parcel, repo) as ResourceItem
                    arrayList.add(item)
                }
            }
            parcelPost.setResourceItems(arrayList as ArrayList<ResourceItem>?)
            // The post is also recorded under the parcel's key, so later references to that key
            // return this same instance.
            repo.put(identifier, parcelPost)
            return parcelPost
        }

        @JvmStatic
        fun write(post: Post, parcel: Parcel, flags: Int, repo: IdentityCollection) {
            // A return of -1 means this post has not been written to this parcel yet; otherwise
            // only its key is written.
            val identifier = repo.getKey(post)
            if (identifier != -1) {
                parcel.writeInt(identifier)
            } else {
                parcel.writeInt(repo.put(post))
                parcel.writeInt(post.getIdentifier())
                parcel.writeString(post.type)
                `PublishableMetadata$$Parcelable`.write(post.getMetadata(), parcel, flags, repo)
                parcel.writeInt(if (post.isTopOfTheWeek) 1 else 0)
                parcel.writeLong(post.getScheduledTime())
                parcel.writeString(post.getWeekOf())
                parcel.writeString(post.getPostType())
                // Must mirror the read side: -1 for null, or 1 followed by the long.
                if (post.getPostedTime() == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(post.getPostedTime()!!)
                }
                parcel.writeInt(if (post.getActive()) 1 else 0)
                `ResolutionMedia$$Parcelable`.write(post.getResolutions(), parcel, flags, repo)
                parcel.writeString(post.getInstagramMediaId())
                parcel.writeInt(if (post.getFinishedRetrying()) 1 else 0)
                if (post.getCreatedTime() == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(post.getCreatedTime()!!)
                }
                `ThumbnailMedia$$Parcelable`.write(post.getThumbnails(), parcel, flags, repo)

                if (post.getSocialProfileId() == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(post.getSocialProfileId()!!)
                }

                val resourceItems = post.getResourceItems()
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
        write(post, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): Post {
        return post
    }
}
