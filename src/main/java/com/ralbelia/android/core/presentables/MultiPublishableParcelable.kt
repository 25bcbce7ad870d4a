/*
 * Writes a MultiPublishable to an Android Parcel and reads it back, field by field in one fixed
 * order. Metadata, resolutions, thumbnails and resource items go through their own wrappers with
 * the shared IdentityCollection. Each object begins with its table id, and an id already in the
 * table stands for the whole object on read, so an instance referenced twice is rebuilt once.
 * Booleans travel as 1 or 0, nullable numbers as -1 or as 1 followed by the value, and the
 * resource list as its size or -1. read and write must change together, since any mismatch shifts
 * every later value.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import java.util.ArrayList

class `MultiPublishable$$Parcelable` : Parcelable, ParcelWrapper<MultiPublishable> {
  private var multiPublishable: MultiPublishable

  constructor(literal: MultiPublishable) {
    multiPublishable = literal
  }

  override fun getParcel(): MultiPublishable {
    return multiPublishable
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    write(multiPublishable, dest, flags, IdentityCollection())
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<`MultiPublishable$$Parcelable`> = object : Parcelable.Creator<`MultiPublishable$$Parcelable`> {
      override fun createFromParcel(source: Parcel): `MultiPublishable$$Parcelable`? {
        return `MultiPublishable$$Parcelable`(read(source, IdentityCollection()))
      }

      override fun newArray(size: Int): Array<`MultiPublishable$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    fun read(parcel: Parcel, identityTable: IdentityCollection): MultiPublishable {
      // For a new object the next int is the identifier, which is needed for construction; every
      // other field is set afterwards.
      val nextId = parcel.readInt()
      if (identityTable.containsKey(nextId)) {
        if (identityTable.isReserved(nextId)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }

        return identityTable.get(nextId) as MultiPublishable
      } else {
        val multiPublishableReservation = identityTable.reserve()
        val identifier = parcel.readInt()
        val multiPublishable = MultiPublishable(identifier)
        // Stored under the reservation before the nested reads below, which use the same table.
        identityTable.put(multiPublishableReservation, multiPublishable)
        // type is non-null in the class, so a null string here throws.
        multiPublishable.type = parcel.readString()!!
        multiPublishable.metadata = `PublishableMetadata$$Parcelable`.read(parcel, identityTable)
        // Any value other than 1 reads as false, matching the 1 or 0 that write sends.
        multiPublishable.isTopOfTheWeek = parcel.readInt() == 1
        multiPublishable.scheduledTime = parcel.readLong()
        multiPublishable.weekOf = parcel.readString()
        multiPublishable.postType = parcel.readString()
        // Example: a postedTime of 1000 arrives as 1 then 1000; a null one arrives as -1 alone and
        // stays null.
        var temp: Long? = null
        val tempInt = parcel.readInt()
        if (tempInt >= 0) {
          temp = parcel.readLong()
        }
        multiPublishable.postedTime = temp
        multiPublishable.active = parcel.readInt() == 1
        multiPublishable.resolutions = `ResolutionMedia$$Parcelable`.read(parcel, identityTable)
        multiPublishable.instagramMediaId = parcel.readString()
        multiPublishable.finishedRetrying = parcel.readInt() == 1
        var createdTime: Long? = null
        // Same marker pattern as postedTime: a marker of zero or more means a long follows.
        if (parcel.readInt() >= 0) {
          createdTime = parcel.readLong()
        }

        multiPublishable.createdTime = createdTime
        multiPublishable.thumbnails = `ThumbnailMedia$$Parcelable`.read(parcel, identityTable)
        var socialProfileId: Int? = null
        // socialProfileId uses the same marker, but its value follows as an int, not a long.
        if (parcel.readInt() >= 0) {
          socialProfileId = parcel.readInt()
        }

        multiPublishable.socialProfileId = socialProfileId
        var resourceItems: ArrayList<ResourceItem>? = null
        val tempSize = parcel.readInt()
        // A size of 3 reads three items in order; a size of 0 gives an empty list.
        if (tempSize >= 0) {
          resourceItems = ArrayList<ResourceItem>(tempSize)

          for (k in 0..tempSize - 1) {
            resourceItems.add(`ResourceItem$$Parcelable`.read(parcel, identityTable))
          }
        }

        // A -1 marker yields an empty list rather than null.
        multiPublishable.resourceItems = resourceItems ?: ArrayList()
        // Registered under nextId only after every field is set.
        identityTable.put(nextId, multiPublishable)
        return multiPublishable
      }
    }

    @JvmStatic
    fun write(multiPublishable: MultiPublishable, parcel: Parcel, parcelableFlags: Int, identityTable: IdentityCollection) {
      // -1 from getKey means the object is new to this table; otherwise only its id is written.
      val existingId = identityTable.getKey(multiPublishable)
      if (existingId != -1) {
        parcel.writeInt(existingId)
      } else {
        val nextId = identityTable.put(multiPublishable)
        parcel.writeInt(nextId)
        // From here the order must match read exactly: identifier, type, metadata, isTopOfTheWeek,
        // scheduledTime, weekOf, postType, postedTime, active, resolutions, instagramMediaId,
        // finishedRetrying, createdTime, thumbnails, socialProfileId, resourceItems.
        parcel.writeInt(multiPublishable.identifier)
        parcel.writeString(multiPublishable.type)
        `PublishableMetadata$$Parcelable`.write(multiPublishable.metadata, parcel, parcelableFlags, identityTable)
        if (multiPublishable.isTopOfTheWeek) {
          parcel.writeInt(1)
        } else {
          parcel.writeInt(0)
        }

        // scheduledTime is a plain long and is written without a null marker.
        parcel.writeLong(multiPublishable.scheduledTime)
        parcel.writeString(multiPublishable.weekOf)
        parcel.writeString(multiPublishable.postType)
        val postedTime = multiPublishable.postedTime
        if (postedTime == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(1)
          parcel.writeLong(postedTime)
        }

        if (multiPublishable.active) {
          parcel.writeInt(1)
        } else {
          parcel.writeInt(0)
        }

        `ResolutionMedia$$Parcelable`.write(multiPublishable.resolutions, parcel, parcelableFlags, identityTable)
        parcel.writeString(multiPublishable.instagramMediaId)
        if (multiPublishable.finishedRetrying) {
          parcel.writeInt(1)
        } else {
          parcel.writeInt(0)
        }

        val createdTime = multiPublishable.createdTime
        if (createdTime == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(1)
          parcel.writeLong(createdTime)
        }

        `ThumbnailMedia$$Parcelable`.write(multiPublishable.thumbnails, parcel, parcelableFlags, identityTable)
        val socialProfileId = multiPublishable.socialProfileId
        if (socialProfileId == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(1)
          parcel.writeInt(socialProfileId)
        }

        val resourceItems = multiPublishable.resourceItems
        if (resourceItems == null) {
          parcel.writeInt(-1)
        } else {
          // Size first, then each item through its wrapper with the same table, matching the loop
          // in read.
          parcel.writeInt(resourceItems.size)
          for (next in resourceItems) {
            `ResourceItem$$Parcelable`.write(next, parcel, parcelableFlags, identityTable)
          }
        }

      }
    }
  }
}
