/*
 * Converts a ResolutionMedia to and from a Parcel as its handle followed by its low, medium and
 * high SizedMedia, each written by SizedMedia$$Parcelable with the same identity table.
 * writeToParcel and CREATOR start a fresh table for each parcel, while read and write can also be
 * called from other converters that share their own table. read must take the three parts in the
 * order write emits them.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper

import org.parceler.ParcelerRuntimeException

class `ResolutionMedia$$Parcelable` : Parcelable, ParcelWrapper<ResolutionMedia?> {
  private var resolutionMedia: ResolutionMedia?

  constructor(resolutionMedia: ResolutionMedia?) {
    this.resolutionMedia = resolutionMedia
  }

  override fun getParcel(): ResolutionMedia? {
    return resolutionMedia
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, i: Int) {
    write(resolutionMedia, parcel, i, IdentityCollection())
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<`ResolutionMedia$$Parcelable`> =
      object : Parcelable.Creator<`ResolutionMedia$$Parcelable`> {
        override fun createFromParcel(parcel: Parcel): `ResolutionMedia$$Parcelable` {
          return `ResolutionMedia$$Parcelable`(read(parcel, IdentityCollection()))
        }

        override fun newArray(size: Int): Array<`ResolutionMedia$$Parcelable`?> {
          return arrayOfNulls(size)
        }
      }

    @JvmStatic
    fun read(parcel: Parcel, identityTable: IdentityCollection): ResolutionMedia? {
      val id = parcel.readInt()
      // A known handle refers to an instance that was already read
      if (identityTable.containsKey(id)) {
        // A reserved handle means that instance is still being read, for example when it is
        // reached while this object's constructor arguments are being read; it cannot be returned,
        // so reading stops.
        if (identityTable.isReserved(id)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        } else {
          return identityTable.get(id) as ResolutionMedia?
        }
      } else {
        // The slot is reserved before the three nested reads because the constructor needs all
        // three results first.
        val reservedId = identityTable.reserve()
        val resolutionMedia = ResolutionMedia(
          `SizedMedia$$Parcelable`.read(parcel, identityTable),
          `SizedMedia$$Parcelable`.read(parcel, identityTable),
          `SizedMedia$$Parcelable`.read(parcel, identityTable)
        )
        identityTable.put(reservedId, resolutionMedia)
        // Registering under the parcel's handle makes later references return this instance.
        identityTable.put(id, resolutionMedia)
        return resolutionMedia
      }
    }

    @JvmStatic
    fun write(resolutionMedia: ResolutionMedia?, parcel: Parcel, flags: Int, identityTable: IdentityCollection) {
      val handle = identityTable.getKey(resolutionMedia)
      // This instance was already seen in this parcel, so only its handle is written.
      if (handle != -1) {
        parcel.writeInt(handle)
      } else {
        val assignedHandle = identityTable.put(resolutionMedia)
        parcel.writeInt(assignedHandle)
        // The order low, medium, high must match the constructor arguments in read.
        `SizedMedia$$Parcelable`.write(resolutionMedia!!.low, parcel, flags, identityTable)
        `SizedMedia$$Parcelable`.write(resolutionMedia.medium, parcel, flags, identityTable)
        `SizedMedia$$Parcelable`.write(resolutionMedia.high, parcel, flags, identityTable)
      }
    }
  }
}
