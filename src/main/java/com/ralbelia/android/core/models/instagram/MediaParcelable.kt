/*
 * Moves a Media through an Android Parcel: write emits an identity number and then every field in
 * one fixed order, and read consumes that same order to rebuild a new Media. The two sequences
 * must stay in lockstep, since a field added, removed or reordered on one side shifts every later
 * read. One IdentityCollection is passed through all nested CarouselMedia, Images, Comments and
 * other reads and writes, so an instance met twice is written once, then only by its identity
 * number, and is read back as the same object.
 */
package com.ralbelia.android.core.models.instagram

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Media$$Parcelable`(private val media: Media?) : Parcelable, ParcelWrapper<Media> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write starts with a fresh IdentityCollection, so shared instances are
        // tracked only inside this one parcel.
        `Media$$Parcelable`.write(media, dest, flags, IdentityCollection())
    }

    override fun getParcel(): Media? {
        return media
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Media$$Parcelable`> =
            object : Parcelable.Creator<`Media$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `Media$$Parcelable` {
                    return `Media$$Parcelable`(`Media$$Parcelable`.read(source, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`Media$$Parcelable`?> {
                    return arrayOfNulls<`Media$$Parcelable`>(size)
                }
            }

        @JvmStatic
        fun read(source: Parcel, identityCollection: IdentityCollection): Media? {
            val identity = source.readInt()
            // A known identity means this Media was read earlier in the parcel; a slot that is
            // still only reserved means reading it has led back to itself, which stops with an
            // exception.
            if (identityCollection.containsKey(identity)) {
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityCollection.get(identity) as Media?
                }
            } else {
                // The new instance is registered under a reserved slot before any nested read,
                // then under the written identity once every field is filled.
                val reservation: Int = identityCollection.reserve()
                val media = Media()
                identityCollection.put(reservation, media)
                // -1 marks a null list; any other value is the number of CarouselMedia entries
                // that follow, for example 2 leads to two nested reads.
                var size: Int = source.readInt()
                val carouselMediaList: ArrayList<CarouselMedia>?
                if (size < 0) {
                    carouselMediaList = null
                } else {
                    carouselMediaList = ArrayList(size)
                    for (i in 0..size - 1) {
                        // A nested read that returns null throws NullPointerException here.
                        carouselMediaList.add(`CarouselMedia$$Parcelable`.read(source, identityCollection)!!)
                    }
                }
                // A null list is replaced by an empty one, so carouselMedia is never null after a
                // read.
                media.carouselMedia = carouselMediaList ?: ArrayList()
                media.images = `Images$$Parcelable`.read(source, identityCollection)
                media.comments = `Comments$$Parcelable`.read(source, identityCollection)
                media.downloadMediaUrl = source.readString()
                // These setters store into backing fields, but the Media getters for mediaUrl,
                // mediaType, username and thumbnailUrl derive their values from images, type and
                // user, so the strings read here do not change what those properties return.
                media.mediaUrl = source.readString()
                media.link = source.readString()
                media.videos = `Videos$$Parcelable`.read(source, identityCollection)
                media.mediaType = source.readString()
                media.type = source.readString()
                size = source.readInt()
                val tagList: ArrayList<String>?
                if (size < 0) {
                    tagList = null
                } else {
                    tagList = ArrayList(size)
                    for (i in 0..size - 1) {
                        tagList.add(source.readString())
                    }
                }
                media.tags = tagList ?: ArrayList()
                media.filter = source.readString()
                // The flag travels as an int, 1 for true and 0 for false.
                media.isUserHasLiked = source.readInt() == 1
                media.captionObject = `Caption$$Parcelable`.read(source, identityCollection)
                media.mediaProductType = source.readString()
                media.createdTime = source.readString()
                media.location = `Location$$Parcelable`.read(source, identityCollection)
                media.id = source.readString()
                media.user = `User$$Parcelable`.read(source, identityCollection)
                media.likes = `Likes$$Parcelable`.read(source, identityCollection)
                media.username = source.readString()
                media.thumbnailUrl = source.readString()
                identityCollection.put(identity, media)
                return media
            }
        }

        @JvmStatic
        fun write(media: Media?, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // getKey gives -1 for an instance not yet written; otherwise only its identity is
            // written, matching the early return in read.
            val identity = identityCollection.getKey(media)
            if (identity != -1) {
                dest.writeInt(identity)
            } else {
                // put registers the instance and returns the identity that read takes with its
                // first readInt.
                dest.writeInt(identityCollection.put(media))
                if (media!!.carouselMedia == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(media.carouselMedia.size)
                    for (carouselMedia in media.carouselMedia) {
                        `CarouselMedia$$Parcelable`.write(carouselMedia, dest, flags, identityCollection)
                    }
                }
                `Images$$Parcelable`.write(media.images, dest, flags, identityCollection)
                `Comments$$Parcelable`.write(media.comments, dest, flags, identityCollection)
                dest.writeString(media.downloadMediaUrl)
                dest.writeString(media.mediaUrl)
                dest.writeString(media.link)
                `Videos$$Parcelable`.write(media.videos, dest, flags, identityCollection)
                dest.writeString(media.mediaType)
                dest.writeString(media.type)
                if (media.tags == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(media.tags.size)
                    for (tag in media.tags) {
                        dest.writeString(tag)
                    }
                }
                dest.writeString(media.filter)
                dest.writeInt(if (media.isUserHasLiked) 1 else 0)
                `Caption$$Parcelable`.write(media.captionObject, dest, flags, identityCollection)
                dest.writeString(media.mediaProductType)
                dest.writeString(media.createdTime)
                `Location$$Parcelable`.write(media.location, dest, flags, identityCollection)
                dest.writeString(media.id)
                `User$$Parcelable`.write(media.user, dest, flags, identityCollection)
                `Likes$$Parcelable`.write(media.likes, dest, flags, identityCollection)
                dest.writeString(media.username)
                dest.writeString(media.thumbnailUrl)
            }
        }
    }
}
