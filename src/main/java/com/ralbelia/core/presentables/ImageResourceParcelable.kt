/*
 * Serializes an ImageResource into a Parcel and restores it. read must consume exactly the
 * sequence write produces, and an IdentityCollection shared through nested calls maps each object
 * to a key, so a repeated object is stored once and later appears only as its key. CREATOR and
 * writeToParcel each begin with their own empty IdentityCollection. Keep read and write in step
 * whenever a field is added or reordered.
 */
package com.ralbelia.core.presentables

import android.os.Parcel
import android.os.Parcelable
import com.ralbelia.core.models.`CropRect$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ImageResource$$Parcelable`(private val imageResource: ImageResource) : Parcelable, ParcelWrapper<ImageResource> {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ImageResource$$Parcelable`?> = object : Parcelable.Creator<`ImageResource$$Parcelable`?> {
            override fun createFromParcel(parcel: Parcel): `ImageResource$$Parcelable`? {
                val identityMap = IdentityCollection()
                return `ImageResource$$Parcelable`(read(parcel, identityMap))
            }

            override fun newArray(size: Int): Array<`ImageResource$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The leading int is the object's key. If the key is already complete, the earlier
         * instance is returned; if it is only reserved, the object refers back into itself during
         * construction and reading throws. A new key is followed by identifier, cropRect,
         * mediaItemId, userTags, resolutions, media and thumbnails, in that order.
         */
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ImageResource {
            val identity = parcel.readInt()
            if(identityMap.containsKey(identity)) {
                if(identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return identityMap.get<ImageResource>(identity) as ImageResource
            } else {
                // Reserving the key and storing the object before reading nested fields follows
                // the same order write uses when it registers the object before its fields.
                val reservation = identityMap.reserve()
                val resource = ImageResource(parcel.readLong())
                identityMap.put(reservation, resource)
                resource.cropRect = `CropRect$$Parcelable`.read(parcel, identityMap)


                var card: ArrayList<UserTag>? = null
                // write stores -1 for a null mediaItemId, or 1 followed by the value. For example,
                // -1 reads back as null, and 1 then 42 reads back as 42.
                resource.mediaItemId = if (parcel.readInt() < 0) null else parcel.readInt()

                // A count of -1 restores a null userTags list; a count of 0 restores an empty
                // list.
                val cardSize = parcel.readInt()
                if (cardSize >= 0) {
                    card = ArrayList(cardSize)
                    for (idx in 0 until cardSize) {
                        card.add(`UserTag$$Parcelable`.read(parcel, identityMap))
                    }
                }
                resource.userTags = card

                resource.resolutions = `ResolutionMedia$$Parcelable`.read(parcel, identityMap)
                resource.media = `SizedMedia$$Parcelable`.read(parcel, identityMap)
                resource.thumbnails = `ThumbnailMedia$$Parcelable`.read(parcel, identityMap)
                identityMap.put(identity, resource)
                return resource

            }
        }

        @JvmStatic
        fun write(resource: ImageResource, parcel: Parcel, flags : Int, identityMap: IdentityCollection){
            // -1 from getKey means this object has not been written to this parcel yet. Otherwise
            // only its key is written, and read returns the instance it already built for that
            // key.
            val identity = identityMap.getKey(resource)
            if(identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(resource))
                parcel.writeLong(resource.identifier)
                `CropRect$$Parcelable`.write(resource.cropRect, parcel, flags, identityMap)

                if (resource.mediaItemId == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(resource.mediaItemId!!)
                }

                if (resource.userTags == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(resource.userTags!!.size)
                    for (card in resource.userTags!!.iterator()) {
                        `UserTag$$Parcelable`.write(card, parcel, flags, identityMap)
                    }

                }

                `ResolutionMedia$$Parcelable`.write(resource.resolutions, parcel, flags, identityMap)
                `SizedMedia$$Parcelable`.write(resource.media, parcel, flags, identityMap)
                `ThumbnailMedia$$Parcelable`.write(resource.thumbnails, parcel, flags, identityMap)
            }
        }

    }


    override fun getParcel(): ImageResource {
        return imageResource
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(imageResource, dest, flags, IdentityCollection())
    }
}
