package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable
import kn.a_2
import kn.e_2
import org.parceler.ParcelerRuntimeException

class `LocationTag$$Parcelable` : Parcelable, e_2<LocationTag> {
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
    write(locationTag, dest, flags, a_2())
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<`LocationTag$$Parcelable`> = object : Parcelable.Creator<`LocationTag$$Parcelable`> {
      override fun createFromParcel(source: Parcel): `LocationTag$$Parcelable`? {
        return `LocationTag$$Parcelable`(read(source, a_2()))
      }

      override fun newArray(size: Int): Array<`LocationTag$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    fun read(parcel: Parcel, identityTable: a_2): LocationTag {
      val nextId = parcel.readInt()
      if (identityTable.a(nextId)) {
        if (identityTable.d(nextId)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }

        return identityTable.b(nextId) as LocationTag
      } else {
        // The instance is passed to f under the reservation and then under nextId, with no parcel
        // reads between.
        val locationTagReservation = identityTable.g()
        val locationTag = LocationTag()
        identityTable.f(locationTagReservation, locationTag)
        identityTable.f(nextId, locationTag)
        return locationTag
      }
    }

    @JvmStatic
    fun write(locationTag: LocationTag, parcel: Parcel, parcelableFlags: Int, identityTable: a_2) {
      val existingId = identityTable.c(locationTag)
      // Either branch writes one int: the existing id when c returns anything but -1, otherwise
      // the id from e.
      if (existingId != -1) {
        parcel.writeInt(existingId)
      } else {
        val nextId = identityTable.e(locationTag)
        parcel.writeInt(nextId)
      }
    }
  }
}
