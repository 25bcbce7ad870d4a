/*
 * Flattens a LinkInBioMetadata.BioPostLink into a Parcel and rebuilds it, either as a standalone
 * Parcelable or nested inside the metadata's link list. The companion write and read share an
 * IdentityCollection, so a link already written in the same pass is replaced by its id. Fields
 * must be read in the order written: id, nullable postId, url.
 */
package com.ralbelia.core.presentables

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `LinkInBioMetadata$BioPostLink$$Parcelable` : ParcelWrapper<LinkInBioMetadata.BioPostLink>, Parcelable {

    private val parcel: LinkInBioMetadata.BioPostLink

    constructor(`$$parcel`: LinkInBioMetadata.BioPostLink) {
        this.parcel = `$$parcel`
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `LinkInBioMetadata$BioPostLink$$Parcelable`.write(this.parcel, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): LinkInBioMetadata.BioPostLink = this.parcel

    override fun describeContents(): Int = 0

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`LinkInBioMetadata$BioPostLink$$Parcelable`> = object : Parcelable.Creator<`LinkInBioMetadata$BioPostLink$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `LinkInBioMetadata$BioPostLink$$Parcelable` =
                    `LinkInBioMetadata$BioPostLink$$Parcelable`(`LinkInBioMetadata$BioPostLink$$Parcelable`.read(parcel, IdentityCollection()))

            // Array factory required by Parcelable.Creator; every slot starts as null.
            override fun newArray(size: Int): Array<`LinkInBioMetadata$BioPostLink$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(`$$output`: LinkInBioMetadata.BioPostLink, parcel: Parcel, flags: Int, tracker: IdentityCollection) {
            // A value other than -1 is the id this link got earlier in the same write, and nothing
            // else is written. For two references to one link, the parcel holds its full fields
            // once and a bare id the second time.
            val `$$tracked` = tracker.getKey(`$$output`)
            if (`$$tracked` != -1) {
                parcel.writeInt(`$$tracked`)
            } else {
                parcel.writeInt(tracker.put(`$$output`))
                if (`$$output`.postId == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(`$$output`.postId!!)
                }
                parcel.writeString(`$$output`.url)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, tracker: IdentityCollection): LinkInBioMetadata.BioPostLink {
            val `$$assigned` = parcel.readInt()
            // Known ids resolve to the shared instance; a reserved id still being built means a reference loop.
            if (tracker.containsKey(`$$assigned`)) {
                if (tracker.isReserved(`$$assigned`)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return tracker.get(`$$assigned`) as LinkInBioMetadata.BioPostLink
                }
            } else {
                val `$$object`: LinkInBioMetadata.BioPostLink
                val `$$newId` = tracker.reserve()
                // The flag written before postId decides the constructor argument: -1 gives a null
                // postId, and anything else means the next int is the postId.
                if (parcel.readInt() < 0) {
                    `$$object` = LinkInBioMetadata.BioPostLink(null)
                } else {
                    `$$object` = LinkInBioMetadata.BioPostLink(parcel.readInt())
                }
                tracker.put(`$$newId`, `$$object`)
                `$$object`.url = parcel.readString()
                // Binding the writer's id last lets a later bare id in the same parcel resolve to
                // this same instance.
                tracker.put(`$$assigned`, `$$object`)
                return `$$object`
            }
        }
    }
}
