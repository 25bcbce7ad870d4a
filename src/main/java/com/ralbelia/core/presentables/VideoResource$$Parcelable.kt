package com.ralbelia.core.presentables

import android.os.Parcel
import android.os.Parcelable

import com.ralbelia.core.models.`CropRect$$Parcelable`

import org.parceler.IdentityCollection
import org.parceler.ParcelerRuntimeException
import org.parceler.ParcelWrapper

class `VideoResource$$Parcelable`(private val videoResource: VideoResource) : Parcelable, ParcelWrapper<VideoResource> {

    override fun getParcel() = videoResource

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(videoResource, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoResource$$Parcelable`> = object : Parcelable.Creator<`VideoResource$$Parcelable`> {
            override fun createFromParcel(source: Parcel) =
                `VideoResource$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`VideoResource$$Parcelable`>(size)
        }

        /**
         * Reads and converts an instance of {@link VideoResource} from a {@link Parcel}.
         *
         * @param parcel
         * the {@link Parcel} to read properties from
         * @param identityMap
         * an {@link IdentityCollection} of the instances that have previously been
         * read from the {@link Parcel}
         * @return the {@link VideoResource} instance read from the {@link Parcel}
         */
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): VideoResource {
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as VideoResource
            }

            // Unlike the constructor-built types, this instance is stored under the reserved id
            // right after construction.
            val generatedId = identityMap.reserve()
            val identifier = parcel.readLong()
            val videoResource = VideoResource(identifier).apply {
                // Registered before its fields are read so nested references resolve to this instance
                identityMap.put(generatedId, this)
                cropRect = `CropRect$$Parcelable`.read(parcel, identityMap)
                // A negative flag means null; otherwise the value follows. The writer sends 1 then
                // the value, or -1 alone.
                mediaItemId = if (parcel.readInt() < 0) {
                    null
                } else {
                    parcel.readInt()
                }

                // A negative count means a null list, while 0 gives an empty one. A count of 2
                // reads two UserTags in turn.
                val mapCount = parcel.readInt()
                userTags = if (mapCount < 0) {
                    null
                } else {
                    MutableList(mapCount) { `UserTag$$Parcelable`.read(parcel, identityMap) }
                }

                resolutions = `ResolutionMedia$$Parcelable`.read(parcel, identityMap)
                media = `SizedMedia$$Parcelable`.read(parcel, identityMap)
                thumbnails = `ThumbnailMedia$$Parcelable`.read(parcel, identityMap)
            }
            // Also mapped under the parcel id, so back-references using it return this instance.
            identityMap.put(id, videoResource)
            return videoResource

        }

        /**
         * Writes the contents of a {@link VideoResource} onto the provided {@link Parcel}.
         *
         * @param videoResource
         * the {@link VideoResource} to write to the {@link Parcel}
         * @param parcel
         * the {@link Parcel} to write properties into
         * @param flags
         * flags specific to how {@code parcel} should be written.
         * See {@link Parcelable#describeContents()}.
         * @param identityMap
         * an {@link IdentityCollection} holding the instances that have previously
         * been written to {@code parcel}
         */
        @JvmStatic
        fun write(videoResource: VideoResource, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(videoResource)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                val id = identityMap.put(videoResource)
                parcel.writeInt(id)

                // Field order is identifier, crop rect, mediaItemId, user tags, resolutions,
                // media, thumbnails, the same order read uses.
                parcel.writeLong(videoResource.identifier)
                `CropRect$$Parcelable`.write(videoResource.cropRect, parcel, flags, identityMap)

                videoResource.mediaItemId?.run {
                    parcel.writeInt(1)
                    parcel.writeInt(this)
                } ?: run {
                    parcel.writeInt(-1)
                }

                // The size goes first, then each tag; -1 marks a null list, distinct from size 0.
                videoResource.userTags?.let { userTags ->
                    parcel.writeInt(userTags.size)

                    userTags.forEach { tag ->
                        `UserTag$$Parcelable`.write(tag, parcel, flags, identityMap)
                    }
                } ?: run {
                    parcel.writeInt(-1)
                }

                `ResolutionMedia$$Parcelable`.write(videoResource.resolutions, parcel, flags, identityMap)
                `SizedMedia$$Parcelable`.write(videoResource.media, parcel, flags, identityMap)
                `ThumbnailMedia$$Parcelable`.write(videoResource.thumbnails, parcel, flags, identityMap)
            }
        }
    }
}
