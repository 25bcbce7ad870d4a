package com.ralbelia.core.presentables

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps a LocationTag so it can pass through a Parcel, using the same instance-id tracking as the
 * other wrappers.
 */
class `LocationTag$$Parcelable` : ParcelWrapper<LocationTag>, Parcelable {

    private val parcel: LocationTag

    constructor(`$$parcel`: LocationTag) {
        this.parcel = `$$parcel`
    }

    /**
     * Each top-level write starts a fresh tracker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `LocationTag$$Parcelable`.write(this.parcel, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): LocationTag = this.parcel

    override fun describeContents(): Int = 0

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`LocationTag$$Parcelable`> = object : Parcelable.Creator<`LocationTag$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `LocationTag$$Parcelable` =
                    `LocationTag$$Parcelable`(`LocationTag$$Parcelable`.read(parcel, IdentityCollection()))

            // Standard Creator contract: an array of the requested size with every entry null.
            override fun newArray(size: Int): Array<`LocationTag$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(`$$output`: LocationTag, parcel: Parcel, flags: Int, tracker: IdentityCollection) {
            // -1 means the instance is not yet written: its new id goes out, then id, name and
            // address. Otherwise only the existing id goes into the parcel.
            val `$$tracked` = tracker.getKey(`$$output`)
            if (`$$tracked` != -1) {
                parcel.writeInt(`$$tracked`)
            } else {
                parcel.writeInt(tracker.put(`$$output`))
                parcel.writeString(`$$output`.id)
                parcel.writeString(`$$output`.name)
                parcel.writeString(`$$output`.address)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, tracker: IdentityCollection): LocationTag {
            val `$$assigned` = parcel.readInt()
            // Known ids resolve to the shared instance; a reserved id still being built means a reference loop.
            if (tracker.containsKey(`$$assigned`)) {
                if (tracker.isReserved(`$$assigned`)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return tracker.get(`$$assigned`) as LocationTag
                }
            } else {
                val `$$object`: LocationTag
                // Reserve, construct from id, name and address in write order, then bind under both
                // the reserved id and the writer's id, so repeated references resolve to one object.
                val `$$newId` = tracker.reserve()
                `$$object` = LocationTag(parcel.readString(), parcel.readString(), parcel.readString())
                tracker.put(`$$newId`, `$$object`)
                tracker.put(`$$assigned`, `$$object`)
                return `$$object`
            }
        }
    }
}
