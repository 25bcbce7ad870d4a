/*
 * Flattens a Media into an Android Parcel and rebuilds it field by field, so it can pass through
 * Parcelable channels. The wrapper holds one Media. writeToParcel sends it to write with a new `a`
 * instance, and CREATOR sends the parcel to read with another new one. write and read visit the
 * same fields in the same fixed order with matching primitive calls. A field added, removed or
 * reordered on one side only would shift every later read. Each record opens with one int: when
 * write gets something other than -1 from identity.a(media), that int is all it writes for the
 * media.
 */
package com.ralbelia.core.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

/**
 * Wraps an existing Media; getParcel hands back the same instance, not a copy.
 */
open class `Media$$Parcelable` : Parcelable, d_2<Media> {
    private val media: Media

    constructor(media: Media) {
        this.media = media
    }

    override fun getParcel(): Media {
        return this.media
    }

    /**
     * Zero means no special objects such as file descriptors are flagged in the written content.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is passed on but write never reads it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(this.media, dest, flags, a())
    }

    companion object {
        @JvmField val CREATOR: Creator<`Media$$Parcelable`> = object : Creator<`Media$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `Media$$Parcelable` {
                return `Media$$Parcelable`(read(`in`, a()))
            }

            override fun newArray(size: Int): Array<`Media$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun read(parcel: Parcel, identity: a): Media {
            // Counterpart of the leading int that write puts down.
            val theInt = parcel.readInt()
            // When identity.a(theInt) holds, no fields are read: identity.c(theInt) decides
            // between throwing and returning identity.b(theInt) cast to Media.
            if (identity.a(theInt)) {
                return if (identity.c(theInt)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    identity.b(theInt) as Media
                }
            }
            // The empty instance starts with both id lists empty, and those defaults survive
            // whenever the parcel carries a -1 length.
            val media = Media()
            identity.a(identity.a(), media)
            media.medResUrl = parcel.readString()
            media.defaultCaption = parcel.readString()
            media.videoKey = parcel.readString()
            // Lists arrive as a length, or -1 for null, then one marker int per element, where a
            // negative marker means a null element and otherwise the next int is the value; for
            // example 2, 1, 7, 1, 9 becomes [7, 9].
            run {
                val `val` = parcel.readInt()
                val list: ArrayList<Int?>?
                if (`val` < 0) {
                    list = null
                } else {
                    list = ArrayList(`val`)
                    for (i in 0 until `val`) {
                        list.add(if (parcel.readInt() < 0) null else Integer.valueOf(parcel.readInt()))
                    }
                }
                if (list != null) media.rawPostIds = list as List<Int>
            }
            media.imageKey = parcel.readString()
            media.imageBucket = parcel.readString()
            media.highResUrl = parcel.readString()
            media.sectionName = parcel.readString()
            // Only 1 reads as true; any other stored value reads as false.
            media.approved = parcel.readInt() == 1
            run {
                val `val` = parcel.readInt()
                val list: ArrayList<Int?>?
                if (`val` < 0) {
                    list = null
                } else {
                    list = ArrayList(`val`)
                    for (i in 0 until `val`) {
                        list.add(if (parcel.readInt() < 0) null else Integer.valueOf(parcel.readInt()))
                    }
                }
                if (list != null) media.labelIds = list as List<Int>
            }
            // Int arrays carry no per-element markers: a length, or -1 for null, then the raw
            // values.
            run {
                val `val` = parcel.readInt()
                if (`val` < 0) {
                    media.publishingDims = null
                } else {
                    media.publishingDims = IntArray(`val`) {parcel.readInt()}
                }
            }
            media.videoUrl = parcel.readString()
            media.imageUrl = parcel.readString()
            media.localPath = parcel.readString()
            // Read as a long because write stores createdTime with writeLong; reading an int here
            // would misalign every later field.
            media.createdTime = parcel.readLong()
            media.lowResUrl = parcel.readString()
            media.id = parcel.readString()
            media.socialProfileId = parcel.readString()
            media.thumbUrl = parcel.readString()
            media.height = parcel.readString()
            media.smallThumbnailUrl = parcel.readString()
            media.largeThumbnailUrl = parcel.readString()
            media.submittedById = parcel.readString()
            media.active = parcel.readInt() == 1
            media.mediaType = parcel.readString()
            media.videoBucket = parcel.readString()
            media.observerId = parcel.readInt()
            media.userId = parcel.readString()
            media.medThumbnailUrl = parcel.readString()
            run {
                val `val` = parcel.readInt()
                if (`val` < 0) {
                    media.highResDim = null
                } else {
                    media.highResDim = IntArray(`val`) {parcel.readInt()}
                }
            }
            media.sourceMediaId = parcel.readString()
            media.processingKey = parcel.readString()
            media.videoDuration = parcel.readString()
            media.sourceUsername = parcel.readString()
            media.width = parcel.readString()
            media.isProcessing = parcel.readInt() == 1
            // Hands the finished instance to identity.a under the same leading int that read
            // consumed at the start.
            identity.a(theInt, media)
            return media
        }

        @JvmStatic
        fun write(media: Media, parcel: Parcel, flags: Int, identity: a) {
            val theInt = identity.a(media)
            if (theInt != -1) {
                parcel.writeInt(theInt)
            } else {
                // The int from identity.b(media) opens the full record; read receives it as
                // theInt.
                parcel.writeInt(identity.b(media))
                parcel.writeString(media.medResUrl)
                parcel.writeString(media.defaultCaption)
                parcel.writeString(media.videoKey)
                // A null list is written as -1; otherwise each element is a marker 1 followed by
                // its value, or a lone -1 for a null element, so [7, 9] writes 2, 1, 7, 1, 9.
                if (media.rawPostIds == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(media.rawPostIds!!.size)
                    for (childElement in media.rawPostIds!!) {
                        if (childElement == null) {
                            parcel.writeInt(-1)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(childElement)
                        }
                    }
                }
                parcel.writeString(media.imageKey)
                parcel.writeString(media.imageBucket)
                parcel.writeString(media.highResUrl)
                parcel.writeString(media.sectionName)
                // Booleans are stored as 1 or 0 to match the `== 1` test in read.
                parcel.writeInt(if (media.approved) 1 else 0)
                if (media.labelIds == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(media.labelIds!!.size)
                    for (childElement in media.labelIds!!) {
                        if (childElement == null) {
                            parcel.writeInt(-1)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(childElement)
                        }
                    }
                }
                // Arrays are written as their length followed by each value with no markers, so
                // [1920, 1080] writes 2, 1920, 1080.
                if (media.publishingDims == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(media.publishingDims!!.size)
                    for (anIntArray in media.publishingDims!!) {
                        parcel.writeInt(anIntArray)
                    }
                }
                parcel.writeString(media.videoUrl)
                parcel.writeString(media.imageUrl)
                parcel.writeString(media.localPath)
                // Must stay writeLong to match readLong in read.
                parcel.writeLong(media.createdTime)
                parcel.writeString(media.lowResUrl)
                parcel.writeString(media.id)
                parcel.writeString(media.socialProfileId)
                parcel.writeString(media.thumbUrl)
                parcel.writeString(media.height)
                parcel.writeString(media.smallThumbnailUrl)
                parcel.writeString(media.largeThumbnailUrl)
                parcel.writeString(media.submittedById)
                parcel.writeInt(if (media.active) 1 else 0)
                parcel.writeString(media.mediaType)
                parcel.writeString(media.videoBucket)
                parcel.writeInt(media.observerId)
                parcel.writeString(media.userId)
                parcel.writeString(media.medThumbnailUrl)
                if (media.highResDim == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(media.highResDim!!.size)
                    for (anIntArray in media.highResDim!!) {
                        parcel.writeInt(anIntArray)
                    }
                }
                parcel.writeString(media.sourceMediaId)
                parcel.writeString(media.processingKey)
                parcel.writeString(media.videoDuration)
                parcel.writeString(media.sourceUsername)
                parcel.writeString(media.width)
                // Last field of the record; read takes it last as well, so any new field must go
                // in at the same position on both sides.
                parcel.writeInt(if (media.isProcessing) 1 else 0)
            }
        }
    }
}
