/*
 * Flattens a Post into an Android Parcel and rebuilds it, wrapping the Post so it can travel as a
 * Parcelable. writeToParcel and the CREATOR each start a new identityMap and hand it to the static
 * write and read. Those pass it on to the metadata, resolution, thumbnail and resource-item
 * helpers. read consumes values in exactly the order write produces them, so adding, removing or
 * moving a field means changing both together.
 */
package com.ralbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.core.presentables.`PublishableMetadata$$Parcelable`
import com.ralbelia.core.presentables.`ResolutionMedia$$Parcelable`
import com.ralbelia.core.presentables.ResourceItem
import com.ralbelia.core.presentables.`ResourceItem$$Parcelable`
import com.ralbelia.core.presentables.`ThumbnailMedia$$Parcelable`
import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

class `Post$$Parcelable`(private val parcel: Post) : Parcelable, d_2<Post> {

    override fun getParcel(): Post {
        return parcel
    }

    /**
     * A new identityMap per call, shared with every nested helper write beneath this Post.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(parcel, dest, flags, a())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        // Nullable values are preceded by a marker int; -1 stands for null
        @JvmStatic
        fun write(to: Post, dest: Parcel, flags: Int, identityMap: a) {
            // When identityMap.a gives something other than -1 for this Post, only that int is
            // written and no fields follow; otherwise the int from identityMap.b leads the full
            // field list.
            val id = identityMap.a(to)
            if (id != -1) {
                dest.writeInt(id)
            } else {
                dest.writeInt(identityMap.b(to))
                // The identifier comes first because read needs it as the constructor argument
                // before any other field can be set.
                dest.writeInt(to.identifier)
                dest.writeString(to.type)
                `PublishableMetadata$$Parcelable`.write(to.metadata, dest, flags, identityMap)
                dest.writeLong(to.scheduledTime)
                dest.writeString(to.postType)
                // For example, postedTime 42 is written as int 1 then long 42, while null leaves
                // only int -1.
                if (to.postedTime == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(to.postedTime!!)
                }
                dest.writeInt(if (to.active) 1 else 0)
                `ResolutionMedia$$Parcelable`.write(to.resolutions, dest, flags, identityMap)
                `ThumbnailMedia$$Parcelable`.write(to.thumbnails, dest, flags, identityMap)
                if (to.socialProfileId == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(to.socialProfileId!!)
                }
                // The list goes out as its size followed by each item; a null list becomes -1 with
                // no items, while an empty list is just 0.
                if (to.resourceItems == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(to.resourceItems!!.size)
                    for (value in to.resourceItems!!) {
                        `ResourceItem$$Parcelable`.write(value, dest, flags, identityMap)
                    }
                }
            }
        }

        @JvmStatic
        fun read(from: Parcel, identityMap: a): Post {
            // This is the first int write emitted: either the lone int for an already recorded
            // Post or the one that precedes the full field list.
            val identity = from.readInt()
            if (identityMap.a(identity)) {
                return if (identityMap.c(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    identityMap.b(identity) as Post
                }
            } else {
                val pos = identityMap.a()
                val publishable = Post(from.readInt())
                // The new Post is registered under pos before its fields are read, and under
                // identity once it is complete.
                identityMap.a(pos, publishable)
                publishable.type = from.readString()
                publishable.metadata = `PublishableMetadata$$Parcelable`.read(from, identityMap)
                publishable.scheduledTime = from.readLong()
                publishable.postType = from.readString()
                var postedTime: Long? = null
                // Any marker of 0 or more counts as present, so the writer's 1 leads to a long
                // being read; -1 leaves postedTime null without consuming more data.
                if (from.readInt() >= 0) {
                    postedTime = from.readLong()
                }
                publishable.postedTime = postedTime
                publishable.active = from.readInt() == 1
                publishable.resolutions = `ResolutionMedia$$Parcelable`.read(from, identityMap)
                publishable.thumbnails = `ThumbnailMedia$$Parcelable`.read(from, identityMap)
                var socialProfileId: Int? = null
                if (from.readInt() >= 0) {
                    socialProfileId = from.readInt()
                }
                publishable.socialProfileId = socialProfileId
                val resourceItemCount = from.readInt()
                var resourceItems: ArrayList<ResourceItem>? = null
                // A count of -1 leaves resourceItems null; a count of 3 reads three items in
                // order, each through the ResourceItem helper with the same identityMap.
                if (resourceItemCount >= 0) {
                    resourceItems = ArrayList(resourceItemCount)
                    for (i in 0 until resourceItemCount) {
                        resourceItems.add(`ResourceItem$$Parcelable`.read(from, identityMap))
                    }
                }
                publishable.resourceItems = resourceItems
                identityMap.a(identity, publishable)
                return publishable
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<`Post$$Parcelable`> = object : Parcelable.Creator<`Post$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `Post$$Parcelable` {
                return `Post$$Parcelable`(`Post$$Parcelable`.read(source, a()))
            }

            override fun newArray(size: Int): Array<`Post$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
    }
}
