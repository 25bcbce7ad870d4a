/*
 * Flattens a GifResource into an Android Parcel and rebuilds it, using an IdentityCollection so an
 * instance met twice is written once and later referenced by an integer handle. read must consume
 * values in exactly the order write produces them: handle, identifier, cropRect, mediaItemId,
 * videoFrame, videoDuration, altText, thumbOffset, userTags, resolutions, media, thumbnails,
 * order. Each nullable primitive is preceded by a marker int, -1 for null and 1 for present, with
 * the value following only when present. Nested objects go through their own read and write
 * helpers that share the same table.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.android.core.models.`CropRect$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `GifResource$$Parcelable`(private val gifResource: GifResource): Parcelable, ParcelWrapper<GifResource> {

    override fun getParcel() = gifResource
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new table per top-level write means handles are numbered from scratch for each parcel.
        write(gifResource, dest, flags, IdentityCollection())
    }

    override fun describeContents() = 0
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`GifResource$$Parcelable`> = object: Parcelable.Creator<`GifResource$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `GifResource$$Parcelable` {
		// Reading likewise starts with an empty table, matching the fresh table on the writing
		// side.
		return `GifResource$$Parcelable`(read(parcel, IdentityCollection()))
            }
            override fun newArray(size: Int): Array<`GifResource$$Parcelable`?> {
		return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, table: IdentityCollection): GifResource {
            // The first int is always the handle that write emitted, either for a new instance or
            // for a repeat.
            val handle = parcel.readInt()
            // A known handle means this instance was already read in this parcel, so the earlier
            // object is returned instead of a copy.
            if (table.containsKey(handle)) {
                // A handle that is reserved but not filled means the reference points back into an
                // object still being built, so reading stops with an exception.
                if (table.isReserved(handle)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot " +
                                "continue.  This error is most likely due to using @ParcelConstructor or " +
                                "@ParcelFactory.")
                } else {
                    return table.get(handle) as GifResource
                }
            } else {
                // The new instance is recorded under a reservation before its nested objects are
                // read, so those nested reads can look it up through the table.
                val reservation = table.reserve();
                val identifier = parcel.readLong()
                val resource = GifResource(identifier)
                table.put(reservation, resource);
                resource.cropRect = `CropRect$$Parcelable`.read(parcel, table)
                // The marker is read first, and the value is read only when the marker is not
                // negative. For example, a written -1 gives null and consumes nothing more, while
                // a 1 followed by 42 gives 42.
                resource.mediaItemId = if ((parcel.readInt() < 0)) null else parcel.readInt()
                resource.videoFrame = if ((parcel.readInt() < 0)) null else parcel.readFloat()
                resource.videoDuration = if ((parcel.readInt() < 0)) null else parcel.readFloat()
                resource.altText = parcel.readString()
                resource.thumbOffset = if ((parcel.readInt() < 0)) null else parcel.readLong()
                // A size of -1 restores a null list, while 0 gives an empty list, so the two cases
                // stay distinct.
                val size = parcel.readInt()
                if (size >= 0) {
                    val list = ArrayList<UserTag>(size)
		    for (i in 0 until size) {
                        // Throws if the tag reader returns null for an entry.
                        list.add(`UserTag$$Parcelable`.read(parcel, table)!!)
		    }
                    resource.userTags = list
                }
                else {
                    resource.userTags = null
                }
                resource.resolutions = `ResolutionMedia$$Parcelable`.read(parcel, table)
                resource.media = `SizedMedia$$Parcelable`.read(parcel, table)
                resource.thumbnails = `ThumbnailMedia$$Parcelable`.read(parcel, table)
                resource.order = parcel.readInt()
                // Registers the finished instance under the handle read at the start, so later
                // repeats of that handle resolve to it.
                table.put(handle, resource)
                return resource
            }
        }

        @JvmStatic
        fun write(resource: GifResource, dest: Parcel, flags: Int, table: IdentityCollection) {
            // getKey returns -1 for an instance not yet written through this table.
            val handle = table.getKey(resource);
            if (handle != -1) {
                // A repeat writes only its handle, and read then returns the instance it already
                // built.
                dest.writeInt(handle)
            } else {
                // put assigns the new handle and it is written first, which is the int that read
                // consumes as its handle.
                dest.writeInt(table.put(resource))
                dest.writeLong(resource.identifier);
                `CropRect$$Parcelable`.write(resource.cropRect, dest, flags, table)
                // The same marker-then-value pattern is used for every nullable number below.
                if (resource.mediaItemId == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(resource.mediaItemId!!)
                }
                if (resource.videoFrame == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeFloat(resource.videoFrame!!)
                }
                if (resource.videoDuration == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeFloat(resource.videoDuration!!)
                }
                dest.writeString(resource.altText)
                if (resource.thumbOffset == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeLong(resource.thumbOffset!!)
                }
                // The list size doubles as a null marker: -1 for a null list, otherwise the count
                // of tags that follow.
                if (resource.userTags == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(resource.userTags!!.size)
                    for (tag in resource.userTags!!) {
                        `UserTag$$Parcelable`.write(tag, dest, flags, table)
		    }
                }
                `ResolutionMedia$$Parcelable`.write(resource.resolutions, dest, flags, table)
                `SizedMedia$$Parcelable`.write(resource.media, dest, flags, table)
                `ThumbnailMedia$$Parcelable`.write(resource.thumbnails, dest, flags, table)
                // Order is the final value, and read must consume it last.
                dest.writeInt(resource.order)
            }
        }

    }

}
