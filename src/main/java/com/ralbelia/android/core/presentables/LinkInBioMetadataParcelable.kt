/*
 * Serializes a LinkInBioMetadata to an Android Parcel and back. Each link in its list goes through
 * the BioPostLink wrapper with the same IdentityCollection, so a repeated instance is written once
 * and restored as one object. A nullable value is preceded by a marker int: -1 for null, otherwise
 * 1 followed by the value. The list is preceded by its size, or by -1. CREATOR builds a fresh
 * table per parcel, so identity sharing holds only within one write and its matching read.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import java.util.ArrayList

class `LinkInBioMetadata$$Parcelable` : Parcelable, ParcelWrapper<LinkInBioMetadata> {
  private var linkInBioMetadata: LinkInBioMetadata

  constructor(literal: LinkInBioMetadata) {
    linkInBioMetadata = literal
  }

  override fun getParcel(): LinkInBioMetadata {
    return linkInBioMetadata
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    write(linkInBioMetadata, dest, flags, IdentityCollection())
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<`LinkInBioMetadata$$Parcelable`> = object : Parcelable.Creator<`LinkInBioMetadata$$Parcelable`> {
      override fun createFromParcel(source: Parcel): `LinkInBioMetadata$$Parcelable`? {
        return `LinkInBioMetadata$$Parcelable`(read(source, IdentityCollection())!!)
      }

      override fun newArray(size: Int): Array<`LinkInBioMetadata$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    fun read(parcel: Parcel, identityTable: IdentityCollection): LinkInBioMetadata? {
      val nextId = parcel.readInt()
      if (identityTable.containsKey(nextId)) {
        if (identityTable.isReserved(nextId)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }

        return identityTable.get(nextId) as LinkInBioMetadata?
      } else {
        val linkInBioMetadata_reservation = identityTable.reserve()
        // identifier starts as null and is replaced only when the marker is zero or more; write
        // sends -1 for null and 1 otherwise.
        var identifier: Int? = null
        var temp = parcel.readInt()
        if (temp >= 0) {
          identifier = parcel.readInt()
        }

        val linkInBioMetadata = LinkInBioMetadata(identifier)
        // The object is passed to put under the reservation before its links are read, and under
        // nextId only once every field is set.
        identityTable.put(linkInBioMetadata_reservation, linkInBioMetadata)
        var bioPostLinks: ArrayList<LinkInBioMetadata.BioPostLink>? = null
        temp = parcel.readInt()
        if (temp >= 0) {
          // The marker doubles as the list size; a size of 0 gives an empty list, and the loop
          // below then runs zero times.
          bioPostLinks = ArrayList<LinkInBioMetadata.BioPostLink>(temp)

          for (i in 0..temp - 1) {
            bioPostLinks.add(`LinkInBioMetadata$BioPostLink$$Parcelable`.read(parcel, identityTable))
          }
        }

        // A size marker of -1 leaves bioPostLinks null, and this assertion then throws instead of
        // assigning.
        linkInBioMetadata.bioPostLinks = bioPostLinks!!
        // url is read last because write emits it after the links.
        linkInBioMetadata.url = parcel.readString()
        identityTable.put(nextId, linkInBioMetadata)
        return linkInBioMetadata
      }
    }

    @JvmStatic
    fun write(linkInBioMetadata: LinkInBioMetadata?, parcel: Parcel, parcelableFlags: Int, identityTable: IdentityCollection) {
      // -1 from getKey means this object has not been written with this table yet; any other value
      // is written alone as a back-reference.
      val existingId = identityTable.getKey(linkInBioMetadata)
      if (existingId != -1) {
        parcel.writeInt(existingId)
      } else {
        val nextId = identityTable.put(linkInBioMetadata)
        parcel.writeInt(nextId)
        // Example: identifier 7 is written as 1 then 7; a null identifier is written as -1 alone,
        // and read then leaves it null.
        val identifier = linkInBioMetadata!!.identifier
        if (identifier == null) {
          parcel.writeInt(-1)
        } else {
          parcel.writeInt(1)
          parcel.writeInt(identifier)
        }

        val bioPostLinks = linkInBioMetadata.bioPostLinks
        if (bioPostLinks == null) {
          parcel.writeInt(-1)
        } else {
          // Example: two links write 2, followed by one block per link from the BioPostLink
          // wrapper, each starting with that link's table id.
          parcel.writeInt(bioPostLinks.size)
          for (link in bioPostLinks) {
            `LinkInBioMetadata$BioPostLink$$Parcelable`.write(link, parcel, parcelableFlags, identityTable)
          }
        }

        parcel.writeString(linkInBioMetadata.url)
      }
    }
  }
}
