/*
 * Wraps a BioPostLink so it can travel in an Android Parcel, writing and reading its fields in one
 * fixed order through Parceler's IdentityCollection. write records each instance in the table and
 * emits its table id first, and an instance already seen is written as that id alone. read returns
 * the stored instance for an id it has met before. Both methods are static so the
 * LinkInBioMetadata wrapper can call them with its shared table while handling its list of links.
 */
package com.ralbelia.android.core.presentables

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LinkInBioMetadata$BioPostLink$$Parcelable` : Parcelable, ParcelWrapper<LinkInBioMetadata.BioPostLink> {
  private var bioPostLink: LinkInBioMetadata.BioPostLink

  constructor(literal: LinkInBioMetadata.BioPostLink) {
    bioPostLink = literal
  }

  override fun getParcel(): LinkInBioMetadata.BioPostLink {
    return bioPostLink
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    write(bioPostLink, dest, flags, IdentityCollection())
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<`LinkInBioMetadata$BioPostLink$$Parcelable`> = object : Parcelable.Creator<`LinkInBioMetadata$BioPostLink$$Parcelable`> {
      override fun createFromParcel(source: Parcel): `LinkInBioMetadata$BioPostLink$$Parcelable`? {
        return `LinkInBioMetadata$BioPostLink$$Parcelable`(read(source, IdentityCollection()))
      }

      override fun newArray(size: Int): Array<`LinkInBioMetadata$BioPostLink$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    fun read(parcel: Parcel, identityTable: IdentityCollection): LinkInBioMetadata.BioPostLink {
      // The first int is the table id written by write; if the table already holds it, no field
      // data follows for this instance.
      val nextId = parcel.readInt()
      if (identityTable.containsKey(nextId)) {
        // A reserved id is treated as an instance loop, and reading stops with an exception.
        if (identityTable.isReserved(nextId)) {
          throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
        }

        return identityTable.get(nextId) as LinkInBioMetadata.BioPostLink
      } else {
        val bioPostLinkReservation = identityTable.reserve()
        // Fields are read in exactly the order write emits them: id, x, linkUrl, y,
        // linkinbioPostId, title, shopifyProductId. Changing either side alone misaligns every
        // later value.
        val id = parcel.readInt()
        val bioPostLink = LinkInBioMetadata.BioPostLink(id)
        identityTable.put(bioPostLinkReservation, bioPostLink)
        bioPostLink.x = parcel.readFloat()
        bioPostLink.linkUrl = parcel.readString()
        bioPostLink.y = parcel.readFloat()
        bioPostLink.linkinbioPostId = parcel.readInt()
        // title is non-null in the class, so a null string here throws rather than being stored.
        bioPostLink.title = parcel.readString()!!
        bioPostLink.shopifyProductId = parcel.readString()
        // Stored under nextId as well, so a later repeat of this id in the same parcel resolves to
        // this same object.
        identityTable.put(nextId, bioPostLink)
        return bioPostLink
      }
    }

    @JvmStatic
    fun write(bioPostLink: LinkInBioMetadata.BioPostLink, parcel: Parcel, parcelableFlags: Int, identityTable: IdentityCollection) {
      // getKey returning -1 is taken to mean this instance has not yet been written with this
      // table.
      val existingId = identityTable.getKey(bioPostLink)
      if (existingId != -1) {
        parcel.writeInt(existingId)
      } else {
        val nextId = identityTable.put(bioPostLink)
        parcel.writeInt(nextId)
        parcel.writeInt(bioPostLink.id)
        parcel.writeFloat(bioPostLink.x)
        parcel.writeString(bioPostLink.linkUrl)
        parcel.writeFloat(bioPostLink.y)
        parcel.writeInt(bioPostLink.linkinbioPostId)
        parcel.writeString(bioPostLink.title)
        parcel.writeString(bioPostLink.shopifyProductId)
      }
    }
  }
}
