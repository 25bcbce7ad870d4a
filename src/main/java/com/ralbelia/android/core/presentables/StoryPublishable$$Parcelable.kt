/*
 * Carries a StoryPublishable across an Android Parcel using Parceler's IdentityCollection. write
 * lays the story's fields out in a fixed sequence, and read must consume them in exactly that
 * sequence. Each object is first checked against the identity table, so an instance already
 * written or read is stored or returned as a bare index. Nested metadata, resolutions, thumbnails
 * and resource items go through their own $$Parcelable write and read, which share the same
 * identity table for the whole parcel.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `StoryPublishable$$Parcelable`(publishable: StoryPublishable?) : Parcelable, ParcelWrapper<StoryPublishable> {

    /**
     * Mutable holder for the wrapped story, handed back unchanged by getParcel; it may be null.
     */
    private var storyPublishable: StoryPublishable? = publishable

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new IdentityCollection per top-level write means indexes are only shared among objects
        // inside this one parcel.
        write(storyPublishable, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): StoryPublishable? {
        return storyPublishable
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`StoryPublishable$$Parcelable`> = object : Parcelable.Creator<`StoryPublishable$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `StoryPublishable$$Parcelable` {
                // Mirrors writeToParcel: a new identity table per parcel, so indexes from the
                // writer's table line up with the reader's.
                return `StoryPublishable$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`StoryPublishable$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(`object`: StoryPublishable?, parcel: Parcel, flags: Int, identitySet: IdentityCollection) {
            // A result other than -1 means this instance was already written earlier in this
            // parcel.
            var index = identitySet.getKey(`object`)
            if (index != -1) {
                // Already written: only the reference is stored
                parcel.writeInt(index)
                return
            }
            // Registers the instance before its fields go out, so any nested reference back to it
            // is written as this index.
            index = identitySet.put(`object`)
            parcel.writeInt(index)
            parcel.writeInt(`object`!!.identifier)
            parcel.writeString(`object`.type)
            // Nested objects go through their own writers with the same identitySet, so a metadata
            // instance shared by several stories is written once.
            val metadata: com.ralbelia.android.core.presentables.PublishableMetadata? = `object`.metadata
            `PublishableMetadata$$Parcelable`.write(metadata, parcel, flags, identitySet)
            parcel.writeInt(if (`object`.isTopOfTheWeek) 1 else 0)
            parcel.writeLong(`object`.scheduledTime)
            parcel.writeString(`object`.weekOf)
            parcel.writeString(`object`.postType)
            // Nullable numbers use a marker int: -1 for null, otherwise 1 followed by the value,
            // e.g. postedTime 1700 is written as 1 then 1700L.
            if (`object`.postedTime == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(`object`.postedTime!!)
            }
            parcel.writeInt(if (`object`.active) 1 else 0)
            val resolutions: com.ralbelia.android.core.presentables.ResolutionMedia? = `object`.resolutions
            `ResolutionMedia$$Parcelable`.write(resolutions, parcel, flags, identitySet)
            parcel.writeString(`object`.instagramMediaId)
            parcel.writeInt(if (`object`.finishedRetrying) 1 else 0)
            if (`object`.createdTime == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(`object`.createdTime!!)
            }
            val thumbnails: com.ralbelia.android.core.presentables.ThumbnailMedia? = `object`.thumbnails
            `ThumbnailMedia$$Parcelable`.write(thumbnails, parcel, flags, identitySet)
            if (`object`.socialProfileId == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(`object`.socialProfileId!!)
            }
            // The list is written as its size followed by each item; null is written as size -1,
            // e.g. two items give 2 then two item records.
            if (`object`.resourceItems == null) {
                parcel.writeInt(-1)
            } else {
                val resourceItems: java.util.ArrayList<com.ralbelia.android.core.presentables.ResourceItem> = `object`.resourceItems!!
                val size: Int = resourceItems.size
                parcel.writeInt(size)
                for (item in resourceItems) {
                    `ResourceItem$$Parcelable`.write(item, parcel, flags, identitySet)
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityTable: IdentityCollection): StoryPublishable? {
            // The leading int is either an index already seen, meaning a back-reference, or the
            // index of a new object.
            val id = parcel.readInt()
            val exist = identityTable.containsKey(id)
            if (exist) {
                // A reserved but still unfilled slot means the object is still being built, so a
                // reference to it cannot be resolved and reading stops.
                if (identityTable.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityTable.get(id) as StoryPublishable?
            }
            // Reserves a slot before any fields are read, so a back-reference to this object while
            // it is being built is caught as a loop.
            val newId = identityTable.reserve()
            val constructorParam1: Int = parcel.readInt()
            val result: com.ralbelia.android.core.presentables.StoryPublishable = StoryPublishable(constructorParam1)
            // Filling the slot straight after construction lets nested objects read below resolve
            // back-references to this story.
            identityTable.put(newId, result)
            result.type = parcel.readString()!!
            val metadata: com.ralbelia.android.core.presentables.PublishableMetadata? = `PublishableMetadata$$Parcelable`.read(parcel, identityTable)
            result.metadata = metadata
            val topOfTheWeek: Boolean
            // Only 1 gives true; 0 and any other value give false.
            when (parcel.readInt()) {
                0 -> {
                    topOfTheWeek = false
                }
                1 -> {
                    topOfTheWeek = true
                }
                else -> {
                    topOfTheWeek = false
                }
            }
            result.isTopOfTheWeek = topOfTheWeek
            result.scheduledTime = parcel.readLong()
            result.weekOf = parcel.readString()
            result.postType = parcel.readString()
            // Reverses the marker written by write: a negative marker means null, and no long
            // follows it.
            val postedTime = if (parcel.readInt() < 0) null else parcel.readLong()
            result.postedTime = postedTime
            val active: Boolean
            when (parcel.readInt()) {
                0 -> {
                    active = false
                }
                1 -> {
                    active = true
                }
                else -> {
                    active = false
                }
            }
            result.active = active
            val resolutions = `ResolutionMedia$$Parcelable`.read(parcel, identityTable)
            result.resolutions = resolutions
            result.instagramMediaId = parcel.readString()
            // As with the other flags, only 1 gives true.
            result.finishedRetrying = parcel.readInt() == 1
            val createdTime = if (parcel.readInt() < 0) null else parcel.readLong()
            result.createdTime = createdTime
            val thumbnails = `ThumbnailMedia$$Parcelable`.read(parcel, identityTable)
            result.thumbnails = thumbnails
            val socialProfileId = if (parcel.readInt() < 0) null else parcel.readInt()
            result.socialProfileId = socialProfileId
            // A negative size gives null, so -1 from write comes back as null here and not as an
            // empty list.
            val resourceItems = run {
                val size: Int = parcel.readInt()
                when {
                    size < 0 -> null
                    else -> {
                        val items = ArrayList<ResourceItem>(size)
                        for (i in 0 until size) {
                            val item = `ResourceItem$$Parcelable`.read(parcel, identityTable)
                            items.add(item)
                        }
                        items
                    }
                }
            }
            // A null list is stored as an empty ArrayList, so after a round trip resourceItems is
            // never null.
            result.resourceItems = resourceItems ?: ArrayList()
            // Stores the finished story under the index read from the parcel, so later
            // back-references to that index return this instance.
            identityTable.put(id, result)
            return result
        }
    }
}
