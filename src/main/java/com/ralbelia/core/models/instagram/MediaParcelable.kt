/*
 * Lets a Media pass through an Android Parcel by writing its fields one at a time and reading them
 * back. writeToParcel starts write with a fresh identityMap, and CREATOR starts read with a fresh
 * one. Nested models (CarouselMedia, Images, Comments, Videos, Caption, Location, User, Likes) go
 * through their own read and write with the same identityMap. The layout is purely positional:
 * read must consume exactly the fields write produced, in the same order, so a new field has to be
 * added at matching places in both. Lists are written as a count followed by their items.
 */
package com.ralbelia.core.models.instagram

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

/**
 * Holds the Media passed to the constructor; getParcel returns that same instance.
 */
open class `Media$$Parcelable`
(
    private var parcel: Media
)  : Parcelable, d_2<Media>
{
    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<`Media$$Parcelable`> = object : Parcelable.Creator<`Media$$Parcelable`>
        {
            override fun createFromParcel(source: Parcel): `Media$$Parcelable`
            {
                return `Media$$Parcelable`(read(source, a()))
            }

            override fun newArray(size: Int): Array<`Media$$Parcelable`?>
            {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: a): Media
        {
            // Every record starts with the int that write put first: either the result of
            // identityMap.a or the result of identityMap.b.
            val realId = parcel.readInt()
            // When identityMap.a returns true for this id, no fields follow in the parcel. The
            // instance from identityMap.b is returned instead, or ParcelerRuntimeException is
            // thrown if identityMap.c also returns true.
            if (identityMap.a(realId)) {
                if (identityMap.c(realId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.b(realId) as Media
                }
            } else {
                val tempParcel = Media()
                // The empty Media goes to identityMap.a with tempAdd before any nested read, and
                // with realId only after the last field. Nested reads therefore share the map
                // while this object is still half built.
                val tempAdd = identityMap.a();
                identityMap.a(tempAdd, tempParcel);
                val tempCarouselMedia: ArrayList<CarouselMedia>?
                val size = parcel.readInt()
                // A negative count stands for a list written as null. The list is then left as the
                // empty one Media starts with.
                if (size < 0) {
                    tempCarouselMedia = null
                } else {
                    tempCarouselMedia = ArrayList<CarouselMedia>(size)

                    for (i in 0..size - 1) {
                        tempCarouselMedia.add(`CarouselMedia$$Parcelable`.read(parcel, identityMap))
                    }
                }
                if (tempCarouselMedia != null) tempParcel.carouselMedia = tempCarouselMedia;
                tempParcel.images = `Images$$Parcelable`.read(parcel, identityMap);
                tempParcel.comments = `Comments$$Parcelable`.read(parcel, identityMap);
                tempParcel.downloadMediaUrl = parcel.readString();
                // mediaUrl, mediaType, username and thumbnailUrl are read into their stored
                // values, but their getters keep deriving from images, type and user. These four
                // reads therefore do not change what callers see.
                tempParcel.mediaUrl = parcel.readString();
                tempParcel.link = parcel.readString();
                tempParcel.videos = `Videos$$Parcelable`.read(parcel, identityMap);
                tempParcel.mediaType = parcel.readString();
                tempParcel.type = parcel.readString();
                val tempTags: ArrayList<String>?
                val size2 = parcel.readInt()
                if (size2 < 0) {
                    tempTags = null
                } else {
                    tempTags = ArrayList<String>(size2)

                    for (i in 0..size2 - 1) {
                        tempTags.add(parcel.readString())
                    }
                }
                if (tempTags != null) tempParcel.tags = tempTags;
                tempParcel.filter = parcel.readString();
                // Booleans travel as ints, and only 1 reads back as true.
                tempParcel.isUserHasLiked = parcel.readInt() == 1;
                tempParcel.captionObject = `Caption$$Parcelable`.read(parcel, identityMap);
                tempParcel.createdTime = parcel.readString();
                tempParcel.location = `Location$$Parcelable`.read(parcel, identityMap);
                tempParcel.id = parcel.readString();
                tempParcel.user = `User$$Parcelable`.read(parcel, identityMap);
                tempParcel.likes = `Likes$$Parcelable`.read(parcel, identityMap);
                tempParcel.username = parcel.readString();
                tempParcel.thumbnailUrl = parcel.readString();
                identityMap.a(realId, tempParcel);

                return tempParcel
            }
        }

        @JvmStatic
        fun write(objectToWrite: Media?, parcel: Parcel, flags: Int, identityMap: a)
        {
            // When identityMap.a gives anything other than -1, only that int is written and no
            // fields follow; read then takes its early-return branch.
            val objectId: Int = identityMap.a(objectToWrite);
            if (objectId != -1)
            {
                parcel.writeInt(objectId);
            }
            else
            {
                // Otherwise the id from identityMap.b leads the record, followed by every field in
                // the order read expects.
                parcel.writeInt(identityMap.b((objectToWrite!!)));
                if (objectToWrite?.carouselMedia == null)
                {
                    parcel.writeInt(-1);
                }
                else
                {
                    // The count comes first, then each CarouselMedia in index order through its
                    // own writer. An empty list writes 0 and no items.
                    parcel.writeInt(objectToWrite?.carouselMedia?.size ?: 0)
                    for (i in 0..(objectToWrite?.carouselMedia?.size ?: 1) - 1)
                    {
                        `CarouselMedia$$Parcelable`.write(objectToWrite?.carouselMedia?.get(i), parcel, flags, identityMap);
                    }
                }
                `Images$$Parcelable`.write(objectToWrite?.images, parcel, flags, identityMap);
                `Comments$$Parcelable`.write(objectToWrite?.comments, parcel, flags, identityMap);
                parcel.writeString(objectToWrite?.downloadMediaUrl);
                // The derived properties are written through their getters. For mediaUrl the
                // parcel receives images.standardResolution.url, not the stored backing value.
                parcel.writeString(objectToWrite?.mediaUrl);
                parcel.writeString(objectToWrite?.link);
                `Videos$$Parcelable`.write(objectToWrite?.videos, parcel, flags, identityMap);
                parcel.writeString(objectToWrite?.mediaType);
                parcel.writeString(objectToWrite?.type);
                if (objectToWrite?.tags == null)
                {
                    parcel.writeInt(-1);
                }
                else
                {
                    parcel.writeInt(objectToWrite?.tags?.size ?: 0)
                    for (i in 0..(objectToWrite?.tags?.size ?: 1) - 1)
                    {
                        parcel.writeString(objectToWrite?.tags?.get(i));
                    }
                }
                parcel.writeString(objectToWrite?.filter);
                // Written as 1 or 0 to match the int that read compares with 1.
                parcel.writeInt(if (objectToWrite?.isUserHasLiked!!) 1 else 0)
                `Caption$$Parcelable`.write(objectToWrite?.captionObject, parcel, flags, identityMap);
                parcel.writeString(objectToWrite?.createdTime);
                `Location$$Parcelable`.write(objectToWrite?.location, parcel, flags, identityMap);
                parcel.writeString(objectToWrite?.id);
                `User$$Parcelable`.write(objectToWrite?.user, parcel, flags, identityMap);
                `Likes$$Parcelable`.write(objectToWrite?.likes, parcel, flags, identityMap);
                parcel.writeString(objectToWrite?.username);
                parcel.writeString(objectToWrite?.thumbnailUrl);
            }
        }
    }

    // 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // Each call builds a new a(), so separate writeToParcel calls share nothing through it.
        `Media$$Parcelable`.write(this.parcel, dest, flags, a())
    }

    override fun getParcel(): Media
    {
        return this.parcel
    }
}
