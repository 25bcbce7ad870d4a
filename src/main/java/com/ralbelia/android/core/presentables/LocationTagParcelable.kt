/*
 * Moves a LocationTag through an Android Parcel using Parceler's IdentityCollection. Each instance
 * is written in full once per table, and later occurrences are sent as its id only. read mirrors
 * write: a table id, then, for a new instance, the three nullable strings. CREATOR makes a fresh
 * table for each top-level parcel and asserts that the result is non-null.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LocationTag$$Parcelable` : Parcelable, ParcelWrapper<LocationTag> {
  private var locationTag: LocationTag

  constructor(literal: LocationTag) {
    locationTag = literal
  }

  override fun getParcel(): LocationTag {
    return locationTag
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    write(locationTag, dest, flags, IdentityCollection())
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<`LocationTag$$Parcelable`> = object : Parcelable.Creator<`LocationTag$$Parcelable`> {
      override fun createFromParcel(source: Parcel): `LocationTag$$Parcelable`? {
        return `LocationTag$$Parcelable`(read(source, IdentityCollection())!!)
      }

      override fun newArray(size: Int): Array<`LocationTag$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    fun read(parcel: Parcel, identityTable: IdentityCollection): LocationTag? {
      // If the id is already known, no strings follow and the stored object is returned as is.
      val nextId = parcel.readInt()
      if (identityTable.containsKey(nextId)) {
        if (identityTable.isReserved(nextId)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }

        return identityTable.get(nextId) as LocationTag?
      } else {
        // The three strings are read before construction because they are constructor parameters
        // with no setters.
        val locationTagReservation = identityTable.reserve()
        // Kotlin evaluates the arguments left to right, so the strings fill id, name and address
        // in the order write emitted them.
        val locationTag = LocationTag(parcel.readString(), parcel.readString(), parcel.readString())
        identityTable.put(locationTagReservation, locationTag)
        // Put under nextId as well, so a later occurrence of this id in the same parcel returns
        // this same tag.
        identityTable.put(nextId, locationTag)
        return locationTag
      }
    }

    @JvmStatic
    fun write(locationTag: LocationTag?, parcel: Parcel, parcelableFlags: Int, identityTable: IdentityCollection) {
      val existingId = identityTable.getKey(locationTag)
      // Either branch writes one int: the existing id when c returns anything but -1, otherwise
      // the id from e, followed by id, name and address in the order read passes them on.
      if (existingId != -1) {
        parcel.writeInt(existingId)
      } else {
        val nextId = identityTable.put(locationTag)
        parcel.writeInt(nextId)
        // Example: a tag with only a name writes nextId, then a null string, the name, and another
        // null string.
        parcel.writeString(locationTag!!.id)
        parcel.writeString(locationTag.name)
        parcel.writeString(locationTag.address)
      }
    }
  }
}
