/*
 * Converts a PublishableMetadata to and from an Android Parcel using Parceler's
 * IdentityCollection, so an instance written twice into one parcel is sent once and each later
 * occurrence is only a handle. writeToParcel and CREATOR each start a fresh table and call the
 * static write and read. The nested PlatformError, LocationTag and LinkInBioMetadata converters
 * receive that same table. read must take values in exactly the order write emits them, so a field
 * added to one must be added to the other at the same position.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

class `PublishableMetadata$$Parcelable` : Parcelable, ParcelWrapper<PublishableMetadata?> {
  /**
   * Wrapped value, which may be null; getParcel returns it as is.
   */
  private var publishableMetadata: PublishableMetadata?
  constructor(publishableMetadata: PublishableMetadata?) {
    this.publishableMetadata = publishableMetadata
  }

  override fun getParcel(): PublishableMetadata? {
    return publishableMetadata
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, i: Int) {
    // A new identity table for each top-level write means handles only have meaning inside this
    // one parcel.
    write(publishableMetadata, parcel, i, IdentityCollection())
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<`PublishableMetadata$$Parcelable`> = object : Parcelable.Creator<`PublishableMetadata$$Parcelable`> {
      override fun createFromParcel(parcel: Parcel): `PublishableMetadata$$Parcelable` {
        // Reads with a fresh table, mirroring writeToParcel, so handles assigned while writing
        // line up one to one while reading.
        return `PublishableMetadata$$Parcelable`(read(parcel, IdentityCollection()))
      }

      override fun newArray(size: Int): Array<`PublishableMetadata$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    fun read(parcel: Parcel, identityTable: IdentityCollection): PublishableMetadata? {
      // The first int is either a handle seen earlier in this parcel or a new one that write
      // assigned.
      val id = parcel.readInt()
      // A known handle refers to an instance that was already read
      if (identityTable.containsKey(id)) {
        // A handle that is still reserved belongs to an object whose construction has not
        // finished, so it cannot be returned yet.
        if (identityTable.isReserved(id)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        } else {
          return identityTable.get(id) as PublishableMetadata?
        }
      } else {
        // The slot is reserved before any field is read, so nested reads that share this table see
        // the instance as in progress.
        val reservedId = identityTable.reserve()
        var allowTiktokStitch: Boolean? = null
        // autoPublish is the first value written and goes to the constructor; 1 means true and any
        // other int means false.
        val publishableMetadata = PublishableMetadata(parcel.readInt() == 1)
        // Once the instance is constructed it replaces the reservation, so nested references
        // further down resolve to it.
        identityTable.put(reservedId, publishableMetadata)
        val firstComment = parcel.readString()
        publishableMetadata.firstComment = firstComment
        val platformErrors: ArrayList<PlatformError>?
        val platformErrorCount = parcel.readInt()
        // A count of -1 stands for a null list, which is distinct from an empty list with count 0;
        // a count of 2 reads two PlatformError entries in order.
        if (platformErrorCount < 0) {
          platformErrors = null
        } else {
          platformErrors = ArrayList(platformErrorCount)
          for (i in 0 until platformErrorCount) {
            platformErrors.add(`PlatformError$$Parcelable`.read(parcel, identityTable))
          }
        }
        publishableMetadata.platformErrors = platformErrors
        // A negative marker means the nullable flag was null
        var shareToFeed: Boolean? = null
        if (parcel.readInt() >= 0) {
          shareToFeed = parcel.readInt() == 1
        }
        publishableMetadata.shareToFeed = shareToFeed
        val caption = parcel.readString()
        publishableMetadata.caption = caption
        val platformWarning = parcel.readString()
        publishableMetadata.platformWarning = platformWarning
        val pinStatus = parcel.readString()
        publishableMetadata.pinStatus = pinStatus
        var allowTiktokComment: Boolean? = null
        if (parcel.readInt() >= 0) {
          allowTiktokComment = parcel.readInt() == 1
        }
        publishableMetadata.allowTiktokComment = allowTiktokComment
        // Non-nullable booleans take one int each and have no presence marker.
        publishableMetadata.mobilePostNowLocked = parcel.readInt() == 1
        val title = parcel.readString()
        publishableMetadata.title = title
        // Nested objects are read with the same table, so a LocationTag already seen in this
        // parcel comes back as that same instance.
        val locationTag = `LocationTag$$Parcelable`.read(parcel, identityTable)
        publishableMetadata.locationTag = locationTag
        val platformErrorMessage = parcel.readString()
        publishableMetadata.platformErrorMessage = platformErrorMessage
        publishableMetadata.isDraft = parcel.readInt() == 1
        val linkUrl = parcel.readString()
        publishableMetadata.linkUrl = linkUrl
        publishableMetadata.processing = parcel.readInt() == 1
        var allowTiktokDuet: Boolean? = null
        if (parcel.readInt() >= 0) {
          allowTiktokDuet = parcel.readInt() == 1
        }
        publishableMetadata.allowTiktokDuet = allowTiktokDuet
        val linkInBio = `LinkInBioMetadata$$Parcelable`.read(parcel, identityTable)
        publishableMetadata.linkInBio = linkInBio
        if (parcel.readInt() >= 0) {
          allowTiktokStitch = parcel.readInt() == 1
        }
        publishableMetadata.allowTiktokStitch = allowTiktokStitch
        val pinterestAlbum = parcel.readString()
        publishableMetadata.pinterestAlbum = pinterestAlbum
        // The instance is also stored under the parcel's own handle, so later occurrences of id
        // return this object.
        identityTable.put(id, publishableMetadata)
        return publishableMetadata
      }
    }

    @JvmStatic
    fun write(publishableMetadata: PublishableMetadata?, parcel: Parcel, flags: Int, identityTable: IdentityCollection) {
      // getKey yields -1 when this instance has not yet been written to this parcel.
      val handle = identityTable.getKey(publishableMetadata)
      if (handle != -1) {
        // On a repeat occurrence only the handle is written, and read returns the earlier
        // instance.
        parcel.writeInt(handle)
      } else {
        val assignedHandle: Int = identityTable.put(publishableMetadata)
        parcel.writeInt(assignedHandle)
        // From here on the instance must be non-null; autoPublish comes first because read needs
        // it for the constructor.
        val autoPublish: Boolean = publishableMetadata!!.autoPublish
        parcel.writeInt(if (autoPublish) 1 else 0)
        val firstComment: String? = publishableMetadata.firstComment
        parcel.writeString(firstComment)
        if (publishableMetadata.platformErrors == null) {
          // -1 marks a null list; otherwise the size is written before the items.
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(publishableMetadata.platformErrors!!.size)
          for (item in publishableMetadata.platformErrors!!) {
            `PlatformError$$Parcelable`.write(item, parcel, flags, identityTable)
          }
        }
        val shareToFeed: Boolean? = publishableMetadata.shareToFeed
        if (shareToFeed == null) {
          // Nullable booleans use a marker: null writes only -1, true writes 1 then 1, and false
          // writes 1 then 0, which read undoes with its >= 0 check.
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(1)
          parcel.writeInt(if (shareToFeed) 1 else 0)
        }
        val caption: String? = publishableMetadata.caption
        parcel.writeString(caption)
        val platformWarning: String? = publishableMetadata.platformWarning
        parcel.writeString(platformWarning)
        val pinStatus: String? = publishableMetadata.pinStatus
        parcel.writeString(pinStatus)
        val allowTiktokComment: Boolean? = publishableMetadata.allowTiktokComment
        if (allowTiktokComment == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(1)
          parcel.writeInt(if (allowTiktokComment) 1 else 0)
        }
        parcel.writeInt(if (publishableMetadata.mobilePostNowLocked) 1 else 0)
        val title: String? = publishableMetadata.title
        parcel.writeString(title)
        // Nested converters get the same flags and table, so shared sub-objects are written only
        // once.
        `LocationTag$$Parcelable`.write(publishableMetadata.locationTag, parcel, flags, identityTable)
        val platformErrorMessage: String? = publishableMetadata.platformErrorMessage
        parcel.writeString(platformErrorMessage)
        parcel.writeInt(if (publishableMetadata.isDraft) 1 else 0)
        val linkUrl: String? = publishableMetadata.linkUrl
        parcel.writeString(linkUrl)
        parcel.writeInt(if (publishableMetadata.processing) 1 else 0)
        val allowTiktokDuet: Boolean? = publishableMetadata.allowTiktokDuet
        if (allowTiktokDuet == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(1)
          parcel.writeInt(if (allowTiktokDuet) 1 else 0)
        }
        `LinkInBioMetadata$$Parcelable`.write(publishableMetadata.linkInBio, parcel, flags, identityTable)
        val allowTiktokStitch: Boolean? = publishableMetadata.allowTiktokStitch
        if (allowTiktokStitch == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(1)
          parcel.writeInt(if (allowTiktokStitch) 1 else 0)
        }
        val pinterestAlbum: String? = publishableMetadata.pinterestAlbum
        parcel.writeString(pinterestAlbum)
      }
    }
  }
}
