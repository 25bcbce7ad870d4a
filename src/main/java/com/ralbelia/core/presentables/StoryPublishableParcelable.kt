/*
 * Converts a StoryPublishable to and from a Parcel. After an int id, write emits identifier, type,
 * metadata, scheduled time, post type, posted time, active flag, resolutions, thumbnails, profile
 * id and resources, and read consumes them in that same order. Nested objects go through their own
 * converters with the shared cache. Nullable scalars and the list carry a leading int marker.
 */
package com.ralbelia.core.presentables

import android.os.Parcel
import android.os.Parcelable

import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

open class `StoryPublishable$$Parcelable` : Parcelable, d_2<StoryPublishable> {
    private var storyPublishable: StoryPublishable?

    constructor(storyPublishable: StoryPublishable?) {
        this.storyPublishable = storyPublishable
    }

    override fun getParcel(): StoryPublishable? {
        return storyPublishable
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(storyPublishable, dest, flags, a())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`StoryPublishable$$Parcelable`> = object : Parcelable.Creator<`StoryPublishable$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `StoryPublishable$$Parcelable` {
                return `StoryPublishable$$Parcelable`(read(parcel, a()))
            }

            override fun newArray(size: Int): Array<`StoryPublishable$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(`in`: Parcel, cache: a): StoryPublishable? {
            val id = `in`.readInt()
            if (cache.a(id)) {
                if (cache.c(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return cache.b(id) as StoryPublishable?
                }
            }
            // Reserve a slot so nested references can resolve while the fields are read
            val reservation = cache.a()
            // Read before construction because StoryPublishable takes the identifier as a
            // constructor argument.
            val identifier = `in`.readInt()
            val storyPublishable = StoryPublishable(identifier)
            cache.a(reservation, storyPublishable)
            // Throws NullPointerException if the string is null. write sends type, which is a
            // non-null String, so a Parcel produced by write passes this check.
            storyPublishable.type = `in`.readString()!!
            storyPublishable.metadata = `PublishableMetadata$$Parcelable`.read(`in`, cache)
            storyPublishable.scheduledTime = `in`.readLong()
            storyPublishable.postType = `in`.readString()
            // A marker of -1 means null and no long follows, while 1 means a long follows; a null
            // postedTime writes just -1, and 500 writes 1 and then 500.
            storyPublishable.postedTime = if (`in`.readInt() < 0) null else `in`.readLong()
            // Only 1 reads as active; write sends either 1 or 0.
            storyPublishable.active = `in`.readInt() == 1
            storyPublishable.resolutions = `ResolutionMedia$$Parcelable`.read(`in`, cache)
            storyPublishable.thumbnails = `ThumbnailMedia$$Parcelable`.read(`in`, cache)
            // Uses the same -1/1 marker as postedTime, followed by an int.
            storyPublishable.socialProfileId = if (`in`.readInt() < 0) null else `in`.readInt()
            // A count of -1 marks a null list and leaves resourceItems null, and 0 gives an empty
            // list. A count of 3 runs the loop three times, and each pass reads an id plus
            // whatever the ResourceItem converter needs.
            val resourceItemsSize = `in`.readInt()
            var resourceItems: ArrayList<ResourceItem?>? = null
            if (resourceItemsSize >= 0) {
                resourceItems = ArrayList(resourceItemsSize)
                var i = 0
                while (i < resourceItemsSize) {
                    resourceItems.add(`ResourceItem$$Parcelable`.read(`in`, cache))
                    i++
                }
            }
            storyPublishable.resourceItems = resourceItems
            cache.a(id, storyPublishable)
            return storyPublishable
        }

        @JvmStatic
        fun write(storyPublishable: StoryPublishable?, dest: Parcel, flags: Int, cache: a) {
            val id = cache.a(storyPublishable)

            if (id != -1) {
                dest.writeInt(id)
                return
            }

            // From here on, the order of writes is the format that read depends on; adding a field
            // on only one side shifts every later value.
            val newId = cache.b(storyPublishable!!)
            dest.writeInt(newId)

            dest.writeInt(storyPublishable!!.identifier)
            dest.writeString(storyPublishable!!.type)
            `PublishableMetadata$$Parcelable`.write(storyPublishable!!.metadata, dest, flags, cache)
            dest.writeLong(storyPublishable!!.scheduledTime)
            dest.writeString(storyPublishable!!.postType)
            // Copied into a local so that the null check smart-casts it to Long for writeLong.
            val postedTime = storyPublishable!!.postedTime
            if (postedTime == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(1)
                dest.writeLong(postedTime)
            }
            dest.writeInt(if (storyPublishable!!.active) 1 else 0)
            `ResolutionMedia$$Parcelable`.write(storyPublishable!!.resolutions, dest, flags, cache)
            `ThumbnailMedia$$Parcelable`.write(storyPublishable!!.thumbnails, dest, flags, cache)
            // As with postedTime, the value is copied into a local for the smart cast and then
            // written as -1 for null, or as 1 followed by the value.
            val socialProfileId = storyPublishable!!.socialProfileId
            if (socialProfileId == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(1)
                dest.writeInt(socialProfileId)
            }
            val resourceItems = storyPublishable!!.resourceItems
            if (resourceItems == null) {
                dest.writeInt(-1)
            } else {
                // The size goes first so that read knows how many items to loop over; null
                // elements are passed to the ResourceItem converter as they are.
                dest.writeInt(resourceItems!!.size)
                for (resourceItem in resourceItems!!) {
                    `ResourceItem$$Parcelable`.write(resourceItem, dest, flags, cache)
                }
            }
        }
    }
}
