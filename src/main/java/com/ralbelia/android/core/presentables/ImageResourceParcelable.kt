/*
 * Writes an ImageResource into an Android Parcel and reads it back, keeping object identity
 * through an IdentityCollection: an instance seen a second time is written only as its integer
 * handle. The field layout matches the GIF wrapper, running from handle and identifier through
 * cropRect, the nullable numbers, altText, userTags and the nested media objects, and ending with
 * order. Each nullable number is preceded by a -1 or 1 marker. read and write must change
 * together, because any change to the order of values shifts every later read.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.android.core.models.`CropRect$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ImageResource$$Parcelable`(private val imageResource: ImageResource): Parcelable, ParcelWrapper<ImageResource> {

    override fun getParcel() = imageResource
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A fresh table per top-level write keeps handles local to this parcel.
        write(imageResource, dest, flags, IdentityCollection())
    }

    override fun describeContents() = 0
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`ImageResource$$Parcelable`> = object: Parcelable.Creator<`ImageResource$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `ImageResource$$Parcelable` {
		// Reading also starts from an empty table so that its handles line up with the writer's.
		return `ImageResource$$Parcelable`(read(parcel, IdentityCollection()))
            }
            override fun newArray(size: Int): Array<`ImageResource$$Parcelable`?> {
		return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, table: IdentityCollection): ImageResource {
            // Either the handle of a new instance about to be read in full, or a reference to one
            // already read.
            val handle = parcel.readInt()
            // A known handle returns the instance already built, so shared references stay shared
            // after reading.
            if (table.containsKey(handle)) {
                // A still-reserved handle means a reference into an object that is only partly
                // built, so reading cannot continue.
                if (table.isReserved(handle)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot " +
                                "continue.  This error is most likely due to using @ParcelConstructor or " +
                                "@ParcelFactory.")
                } else {
                    return table.get(handle) as ImageResource
                }
            } else {
                // The instance is recorded under a reservation before its nested objects are read,
                // so lookups from inside them can find it.
                val reservation = table.reserve();
                val identifier = parcel.readLong()
                val resource = ImageResource(identifier)
                table.put(reservation, resource);
                resource.cropRect = `CropRect$$Parcelable`.read(parcel, table)
                // A negative marker gives null without consuming a value; otherwise the value
                // follows directly, for example 1 then 7 gives mediaItemId 7.
                resource.mediaItemId = if ((parcel.readInt() < 0)) null else parcel.readInt()
                resource.videoFrame = if ((parcel.readInt() < 0)) null else parcel.readFloat()
                resource.videoDuration = if ((parcel.readInt() < 0)) null else parcel.readFloat()
                resource.altText = parcel.readString()
                resource.thumbOffset = if ((parcel.readInt() < 0)) null else parcel.readLong()
                // -1 restores a null userTags list; 0 restores an empty one.
                val size = parcel.readInt()
                if (size >= 0) {
                    val list = ArrayList<UserTag>(size)
		    for (i in 0 until size) {
                        // Throws if the tag reader yields null.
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
                // Stores the completed instance under its handle for later back-references.
                table.put(handle, resource)
                return resource
            }
        }

        @JvmStatic
        fun write(resource: ImageResource, dest: Parcel, flags: Int, table: IdentityCollection) {
            // -1 means this resource has not yet been written through this table.
            val handle = table.getKey(resource);
            if (handle != -1) {
                // Only the handle is written for a repeat, and read resolves it to the existing
                // instance.
                dest.writeInt(handle)
            } else {
                // The handle from put goes first, because read expects a handle before any field.
                dest.writeInt(table.put(resource))
                dest.writeLong(resource.identifier);
                `CropRect$$Parcelable`.write(resource.cropRect, dest, flags, table)
                // A -1 marks null; 1 marks a value that follows.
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
                // The list size also serves as the null marker, with the tags written one after
                // another.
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
                // Written last, matching the final readInt in read.
                dest.writeInt(resource.order)
            }
        }

    }

}
