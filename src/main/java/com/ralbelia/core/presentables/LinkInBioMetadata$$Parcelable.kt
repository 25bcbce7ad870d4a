/*
 * Lets a LinkInBioMetadata travel through an Android Parcel by wrapping it and writing its fields
 * one by one. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the
 * companion write and read. Those pass the same tracker down to the BioPostLink wrapper for each
 * list entry. As a result, an instance met twice in one parcel is written once and later referred
 * to by its integer id. write and read must keep the same order: id, identifier, link list, url.
 */
package com.ralbelia.core.presentables

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LinkInBioMetadata$$Parcelable` : ParcelWrapper<LinkInBioMetadata>, Parcelable {

    private val parcel: LinkInBioMetadata

    constructor(`$$parcel`: LinkInBioMetadata) {
        this.parcel = `$$parcel`
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `LinkInBioMetadata$$Parcelable`.write(this.parcel, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): LinkInBioMetadata = this.parcel

    override fun describeContents(): Int = 0

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`LinkInBioMetadata$$Parcelable`> = object : Parcelable.Creator<`LinkInBioMetadata$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `LinkInBioMetadata$$Parcelable` =
                    `LinkInBioMetadata$$Parcelable`(`LinkInBioMetadata$$Parcelable`.read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`LinkInBioMetadata$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(`$$output`: LinkInBioMetadata, parcel: Parcel, flags: Int, tracker: IdentityCollection) {
            // getKey returns -1 for an instance not yet written in this pass. Otherwise only its
            // id goes out, and the reader resolves it to the instance it already built.
            val `$$tracked` = tracker.getKey(`$$output`)
            if (`$$tracked` != -1) {
                parcel.writeInt(`$$tracked`)
            } else {
                parcel.writeInt(tracker.put(`$$output`))
                // Nullable Int encoding: a -1 flag for null, otherwise 1 followed by the value, so
                // identifier 42 becomes the ints 1, 42.
                if (`$$output`.identifier == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(`$$output`.identifier!!)
                }
                if (`$$output`.bioPostLinks == null) {
                    parcel.writeInt(-1)
                } else {
                    // The list goes out as its size followed by each entry, or -1 for null.
                    // Entries share the tracker, so a link repeated in the list is written the
                    // second time as its id only.
                    parcel.writeInt(`$$output`.bioPostLinks.size)
                    for (item in `$$output`.bioPostLinks) {
                        `LinkInBioMetadata$BioPostLink$$Parcelable`.write(item, parcel, flags, tracker)
                    }
                }
                parcel.writeString(`$$output`.url)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, tracker: IdentityCollection): LinkInBioMetadata {
            val `$$assigned` = parcel.readInt()
            // Known ids resolve to the shared instance; a reserved id still being built means a reference loop.
            if (tracker.containsKey(`$$assigned`)) {
                if (tracker.isReserved(`$$assigned`)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return tracker.get(`$$assigned`) as LinkInBioMetadata
                }
            } else {
                val `$$object`: LinkInBioMetadata
                val `$$newId` = tracker.reserve()
                if (parcel.readInt() < 0) {
                    `$$object` = LinkInBioMetadata(null)
                } else {
                    `$$object` = LinkInBioMetadata(parcel.readInt())
                }
                // The object is bound under its reserved id before the link list is read, and
                // under the writer's id only at the end, once every field is set.
                tracker.put(`$$newId`, `$$object`)
                val `$$len` = parcel.readInt()
                val `$$links`: java.util.ArrayList<LinkInBioMetadata.BioPostLink>? = if (`$$len` < 0) {
                    null
                } else {
                    val `$$list` = java.util.ArrayList<LinkInBioMetadata.BioPostLink>(`$$len`)
                    for (`$$item` in 0 until `$$len`) {
                        `$$list`.add(`LinkInBioMetadata$BioPostLink$$Parcelable`.read(parcel, tracker))
                    }
                    `$$list`
                }
                `$$object`.bioPostLinks = `$$links`!!
                `$$object`.url = parcel.readString()
                tracker.put(`$$assigned`, `$$object`)
                return `$$object`
            }
        }
    }
}
