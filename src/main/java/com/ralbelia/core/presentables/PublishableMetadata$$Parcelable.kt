/*
 * Writes a PublishableMetadata into an Android Parcel field by field and rebuilds it from one.
 * Each record starts with an int id. On a first occurrence, the id is followed by autoPublish as 1
 * or 0, the strings, the platform error list, the nested LocationTag and LinkInBioMetadata
 * records, and the remaining flags. read must consume the fields in exactly the order write emits
 * them, so adding, removing or reordering a field on one side only shifts every later value. The
 * same `a` instance is passed into every nested read and write.
 */
package com.ralbelia.core.presentables

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

class `PublishableMetadata$$Parcelable`(private val publishableMetadata: PublishableMetadata) : Parcelable, d_2<PublishableMetadata> {
    override fun getParcel(): PublishableMetadata {
        return publishableMetadata
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new `a` is created for each top-level write, and every nested record below shares it.
        write(publishableMetadata, dest, flags, a())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`PublishableMetadata$$Parcelable`> = object : Parcelable.Creator<`PublishableMetadata$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `PublishableMetadata$$Parcelable` {
                return `PublishableMetadata$$Parcelable`(read(parcel, a()))
            }

            override fun newArray(size: Int): Array<`PublishableMetadata$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: a): PublishableMetadata {
            val existingId = parcel.readInt()
            // When identityMap.a(existingId) is true, nothing follows the id, so the instance is
            // taken from identityMap.b. If identityMap.c is true instead, ParcelerRuntimeException
            // is raised.
            return if (identityMap.a(existingId)) {
                if (identityMap.c(existingId)) {
                    throw (ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."))
                } else {
                    identityMap.b(existingId) as PublishableMetadata
                }
            } else {
                // Register the instance under a reserved key before its nested values are read
                val reservedId = identityMap.a()

                // Only the value 1 reads back as true, and write emits either 1 or 0.
                val autoPublish = (parcel.readInt() == 1)
                // autoPublish has to be read first because the constructor needs it.
                val instance = PublishableMetadata(autoPublish).also {
                    identityMap.a(reservedId, it)
                }
                instance.firstComment = parcel.readString()
                val platformErrorsSize = parcel.readInt()
                // A size of -1 marks a null list, so a null list and an empty list come back as
                // different values. For example, two errors arrive as 2 followed by two
                // PlatformError records.
                instance.platformErrors = if (platformErrorsSize < 0) {
                    null
                } else {
                    ArrayList<PlatformError>(platformErrorsSize).also {
                        for (i in 0 until platformErrorsSize) {
                            it.add(`PlatformError$$Parcelable`.read(parcel, identityMap))
                        }
                    }
                }

                instance.caption = parcel.readString()
                instance.platformWarning = parcel.readString()
                instance.pinStatus = parcel.readString()
                instance.mobilePostNowLocked = (parcel.readInt() == 1)
                instance.locationTag = `LocationTag$$Parcelable`.read(parcel, identityMap)
                instance.platformErrorMessage = parcel.readString()
                instance.linkUrl = parcel.readString()
                instance.processing = (parcel.readInt() == 1)
                instance.linkInBio = `LinkInBioMetadata$$Parcelable`.read(parcel, identityMap)
                instance.pinterestAlbum = parcel.readString()
                // Once every field is read, the instance is also stored under the id taken from
                // the parcel.
                identityMap.a(existingId, instance)
                instance
            }
        }

        @JvmStatic
        fun write(publishableMetadata: PublishableMetadata, parcel: Parcel, flags: Int, identityMap: a) {
            // Any result other than -1 writes only that int, which matches read's branch that
            // reads no body.
            var existingId = identityMap.a(publishableMetadata)
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                var id = identityMap.b(publishableMetadata)
                parcel.writeInt(id)
                val autoPublish = publishableMetadata.autoPublish
                parcel.writeInt(if (autoPublish) 1 else 0)
                parcel.writeString(publishableMetadata.firstComment)
                val platformErrors = publishableMetadata.platformErrors
                if (platformErrors == null) {
                    // read checks for this value with size < 0 and restores a null list.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(platformErrors.size)
                    for (platformError in platformErrors) {
                        `PlatformError$$Parcelable`.write(platformError, parcel, flags, identityMap)
                    }
                }
                parcel.writeString(publishableMetadata.caption)
                parcel.writeString(publishableMetadata.platformWarning)
                parcel.writeString(publishableMetadata.pinStatus)
                val mobilePostNowLocked = publishableMetadata.mobilePostNowLocked
                parcel.writeInt(if (mobilePostNowLocked) 1 else 0)
                // Nested writers receive the same identityMap. Their position here must match
                // read's calls to the LocationTag and LinkInBioMetadata readers.
                `LocationTag$$Parcelable`.write(publishableMetadata.locationTag, parcel, flags, identityMap)
                parcel.writeString(publishableMetadata.platformErrorMessage)
                parcel.writeString(publishableMetadata.linkUrl)
                val processing = publishableMetadata.processing
                parcel.writeInt(if (processing) 1 else 0)
                `LinkInBioMetadata$$Parcelable`.write(publishableMetadata.linkInBio, parcel, flags, identityMap)
                parcel.writeString(publishableMetadata.pinterestAlbum)
            }
        }
    }
}
