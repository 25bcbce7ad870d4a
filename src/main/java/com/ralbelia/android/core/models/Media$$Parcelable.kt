/*
 * Flattens a Media into an Android Parcel and rebuilds it, wrapping the object so it can travel as
 * a Parcelable and be unwrapped again through getParcel. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and hand off to the companion's write and read, which must visit the
 * same fields in the same order with the same encodings. Each Media is preceded by an integer key,
 * so an instance met twice in one parcel is written in full once and afterwards referred to by
 * key. Nullable scalars and collections carry a leading int: -1 for null, otherwise 1 or an
 * element count.
 */
package com.ralbelia.android.core.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds the Media that writeToParcel serialises and that getParcel hands back unchanged.
 */
class `Media$$Parcelable`(private var media: Media) : Parcelable, ParcelWrapper<Media> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new IdentityCollection per call numbers keys from scratch for each parcel, matching
        // the fresh table CREATOR uses when the parcel is read back.
        write(media, dest, flags, IdentityCollection())
    }

    override fun getParcel(): Media {
        return media
    }

    override fun describeContents(): Int {
        // Zero declares that no special contents such as file descriptors are among the written
        // values.
        return 0
    }

    companion object {
        /**
         * Rebuilds a Media from the current parcel position. The leading int is the key written by
         * write: a key already in the table returns the instance built earlier in this parcel,
         * while a key still marked reserved means that instance is only part built and the cycle
         * cannot be resolved, so reading stops with an exception.
         */
        @JvmStatic
        fun read(parcel: Parcel, identityTable: IdentityCollection): Media? {
            var media: Media
            val isParcelNull = parcel.readInt()
            if (identityTable.containsKey(isParcelNull)) {
                if (identityTable.isReserved(isParcelNull)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityTable.get<Media>(isParcelNull)
            } else {
                // Reserving a slot and registering the empty Media before any field is read puts
                // this object in the table while its properties are still being filled in.
                val mediaId = identityTable.reserve()
                media = Media()
                identityTable.put(mediaId, media)

                /**
                 * Start reading properties
                 */
                media.medResUrl = parcel.readString()
                media.defaultCaption = parcel.readString()
                // Nullable float: a marker below zero means null, otherwise the float follows,
                // mirroring the -1 or 1 that write puts before videoFrame.
                media.videoFrame = if (parcel.readInt() < 0) null else parcel.readFloat()
                media.videoKey = parcel.readString()
                val rawPostIds = parcel.readInt()
                // A count below zero means the list was written as null, and it is read back as an
                // empty list; otherwise each element has its own marker and value, so a count of 2
                // followed by 1, 5, -1 gives [5, null].
                media.rawPostIds = (if (rawPostIds < 0) null else List(rawPostIds) { if (parcel.readInt() < 0) null else parcel.readInt() }) ?: emptyList()
                media.imageKey = parcel.readString()
                media.groupId = parcel.readLong()
                val uploadStatus = parcel.readString()
                // The written string is the enum constant's name, so it must match a
                // MediaUploadStatus constant for valueOf to succeed.
                media.uploadStatus = MediaUploadStatus.valueOf(uploadStatus!!)
                media.imageBucket = parcel.readString()
                media.highResUrl = parcel.readString()
                media.sectionName = parcel.readString()
                // Booleans travel as 1 or 0; any int other than 1 reads as false.
                media.approved = parcel.readInt() == 1
                val labelIds = parcel.readInt()
                media.labelIds = (if (labelIds < 0) null else List(labelIds) { if (parcel.readInt() < 0) null else parcel.readInt() }) ?: emptyList()
                val publishingDims = parcel.readInt();
                // Int arrays carry a count and then raw ints with no per-element marker, since
                // their elements cannot be null.
                media.publishingDims = if (publishingDims < 0) null else IntArray(publishingDims) { parcel.readInt() }
                media.videoUrl = parcel.readString()
                // Nullable long, using the same marker scheme as videoFrame.
                media.thumbOffset = if (parcel.readInt() < 0) null else parcel.readLong()
                val postIds = parcel.readInt()
                media.postIds = (if (postIds < 0) null else List(postIds)  { if (parcel.readInt() < 0) null else parcel.readInt() })!!
                media.imageUrl = parcel.readString()
                media.localPath = parcel.readString()
                media.createdTime = parcel.readLong()
                media.lowResUrl = parcel.readString()
                media.id = parcel.readString()
                media.socialProfileId = parcel.readString()
                media.thumbUrl = parcel.readString()
                media.height = parcel.readString()
                media.altText = parcel.readString()
                media.smallThumbnailUrl = parcel.readString()
                media.largeThumbnailUrl = parcel.readString()
                media.submittedById = parcel.readString()
                media.active = parcel.readInt() == 1
                media.mediaType = parcel.readString()
                media.videoBucket = parcel.readString()
                media.userId = parcel.readString()
                media.medThumbnailUrl = parcel.readString()
                media.videoDurationInMillisecond = if (parcel.readInt() < 0) null else parcel.readFloat()
                val highResDimSize = parcel.readInt()
                media.highResDim = if (highResDimSize < 0) null else IntArray(highResDimSize) { parcel.readInt() }
                media.sourceMediaId = parcel.readString()
                media.processingKey = parcel.readString()
                media.videoDuration = parcel.readString()
                media.sourceUsername = parcel.readString()
                media.width = parcel.readString()
                media.isProcessing = parcel.readInt() == 1
                /**
                 * Stop reading properties
                 */
                identityTable.put(isParcelNull, media)
                return media
            }
        }

        /**
         * Writes a key, and the fields only the first time this instance is seen in the table; a
         * repeat writes just the key found by getKey, which read resolves to the object it has
         * already built. The parcel holds no field names, so field order and encodings here must
         * mirror read exactly.
         */
        @JvmStatic
        fun write(media: Media, parcel: Parcel, flags: Int, identityTable: IdentityCollection) {
            val mediaId = identityTable.getKey(media)
            if (mediaId != -1) {
                parcel.writeInt(mediaId)
            } else {
                // put assigns the key that is written first and that read later uses to register
                // the rebuilt instance.
                parcel.writeInt(identityTable.put(media))
                /**
                 * Start writing properties
                 */
                parcel.writeString(media.medResUrl)
                parcel.writeString(media.defaultCaption)
                val videoFrame: Float? = media.videoFrame
                if (videoFrame == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeFloat(media.videoFrame!!)
                }
                parcel.writeString(media.videoKey)
                val rawPostIds = media.rawPostIds
                if (rawPostIds == null) {
                    parcel.writeInt(-1)
                } else {
                    // List format: the size, then for each element -1 for null or 1 followed by
                    // the value, so [5, null] is written as 2, 1, 5, -1.
                    parcel.writeInt(rawPostIds.size)
                    for (rawPostId in rawPostIds) {
                        if (rawPostId == null) {
                            parcel.writeInt(-1)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(rawPostId.toInt())
                        }
                    }
                }
                parcel.writeString(media.imageKey)
                parcel.writeLong(media.groupId)
                // Writes the enum's name; a null status writes a null string.
                parcel.writeString(media.uploadStatus?.name)
                parcel.writeString(media.imageBucket)
                parcel.writeString(media.highResUrl)
                parcel.writeString(media.sectionName)
                parcel.writeInt(if (media.approved) 1 else 0)
                val labelIds = media.labelIds
                if (labelIds == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(labelIds.size)
                    for (labelId in labelIds) {
                        if (labelId == null) {
                            parcel.writeInt(-1)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(labelId.toInt())
                        }
                    }
                }
                val publishingDims = media.publishingDims;
                if (publishingDims == null) {
                    parcel.writeInt(-1)
                } else {
                    // No per-element marker here, matching the IntArray read of publishingDims.
                    parcel.writeInt(publishingDims.size)
                    for (publishingDim in publishingDims) {
                        parcel.writeInt(publishingDim)
                    }
                }
                parcel.writeString(media.videoUrl)
                if (media.thumbOffset == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(media.thumbOffset!!)
                }
                val postIds = media.postIds
                if (postIds == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(postIds.size)
                    for (postId in postIds) {
                        if (postId == null) {
                            parcel.writeInt(-1)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(postId.toInt())
                        }
                    }
                }
                parcel.writeString(media.imageUrl)
                parcel.writeString(media.localPath)
                parcel.writeLong(media.createdTime)
                parcel.writeString(media.lowResUrl)
                parcel.writeString(media.id)
                parcel.writeString(media.socialProfileId)
                parcel.writeString(media.thumbUrl)
                parcel.writeString(media.height)
                parcel.writeString(media.altText)
                parcel.writeString(media.smallThumbnailUrl)
                parcel.writeString(media.largeThumbnailUrl)
                parcel.writeString(media.submittedById)
                // Written as 1 or 0, the same encoding as approved.
                parcel.writeInt(if (media.active) 1 else 0)
                parcel.writeString(media.mediaType)
                parcel.writeString(media.videoBucket)
                parcel.writeString(media.userId)
                parcel.writeString(media.medThumbnailUrl)
                val videoDurationInMillisecond: Float? = media.videoDurationInMillisecond
                if (videoDurationInMillisecond == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeFloat(media.videoDurationInMillisecond!!)
                }
                val highResDim = media.highResDim
                if (highResDim == null) {
                    parcel.writeInt(-1)
                } else {
                    // Same count-then-values layout as publishingDims.
                    parcel.writeInt(highResDim.size)
                    for (highResDimToWrite in highResDim) {
                        parcel.writeInt(highResDimToWrite.toInt())
                    }
                }
                parcel.writeString(media.sourceMediaId)
                parcel.writeString(media.processingKey)
                parcel.writeString(media.videoDuration)
                parcel.writeString(media.sourceUsername)
                parcel.writeString(media.width)
                // isProcessing is the last field on both sides; any field added must be placed at
                // the same position in read.
                parcel.writeInt(if (media.isProcessing) 1 else 0)
                /**
                 * Stop writing properties
                 */
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`Media$$Parcelable`> = object : Parcelable.Creator<`Media$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Media$$Parcelable` {
                return `Media$$Parcelable`(read(parcel, IdentityCollection())!!)
            }

            override fun newArray(size: Int): Array<`Media$$Parcelable`?> {
                // Only allocates null slots for the platform to fill.
                return arrayOfNulls(size)
            }

        }
    }
}
