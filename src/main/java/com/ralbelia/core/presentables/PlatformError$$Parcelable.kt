/*
 * Wraps a PlatformError so it can cross an Android Parcel, writing a tracker id followed by its
 * code. write and read share an IdentityCollection, so the same error referred to twice within one
 * parcel write is sent once in full and afterward as its id alone.
 */
package com.ralbelia.core.presentables

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `PlatformError$$Parcelable` : ParcelWrapper<PlatformError>, Parcelable {

    private val parcel: PlatformError

    constructor(`$$parcel`: PlatformError) {
        this.parcel = `$$parcel`
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `PlatformError$$Parcelable`.write(this.parcel, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): PlatformError = this.parcel

    override fun describeContents(): Int = 0

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`PlatformError$$Parcelable`> = object : Parcelable.Creator<`PlatformError$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `PlatformError$$Parcelable` =
                    `PlatformError$$Parcelable`(`PlatformError$$Parcelable`.read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`PlatformError$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun write(`$$output`: PlatformError, parcel: Parcel, flags: Int, tracker: IdentityCollection) {
            // -1 means this error has not been written in this pass; any other value is its
            // earlier id, written without the code.
            val `$$tracked` = tracker.getKey(`$$output`)
            if (`$$tracked` != -1) {
                parcel.writeInt(`$$tracked`)
            } else {
                parcel.writeInt(tracker.put(`$$output`))
                parcel.writeInt(`$$output`.code)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, tracker: IdentityCollection): PlatformError {
            val `$$assigned` = parcel.readInt()
            // Known ids resolve to the shared instance; a reserved id still being built means a reference loop.
            if (tracker.containsKey(`$$assigned`)) {
                if (tracker.isReserved(`$$assigned`)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return tracker.get(`$$assigned`) as PlatformError
                }
            } else {
                val `$$object`: PlatformError
                val `$$newId` = tracker.reserve()
                // Reads the single code int right after the id, matching write; for example, the
                // ints 3, 404 give a new error with code 404, bound under id 3.
                `$$object` = PlatformError(parcel.readInt())
                tracker.put(`$$newId`, `$$object`)
                // Bound under both the reserved id and the writer's id, so a later bare id in the
                // same parcel returns this instance.
                tracker.put(`$$assigned`, `$$object`)
                return `$$object`
            }
        }
    }
}
