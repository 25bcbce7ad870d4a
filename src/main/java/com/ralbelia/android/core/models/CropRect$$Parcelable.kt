/*
 * Wraps a CropRect so it can pass through an Android Parcel, as an identity int followed by the
 * four coordinates, and rebuilds it by reading the same ints in the same order. write and read
 * each take an IdentityCollection. When an instance or identity has already been handled in that
 * collection, write emits only its key and read returns the cached object. writeToParcel and the
 * CREATOR each start a fresh IdentityCollection, so this sharing only spans one top-level write or
 * read.
 */
package com.ralbelia.android.core.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `CropRect$$Parcelable`(private val cropRect: CropRect?) : Parcelable, ParcelWrapper<CropRect>
{
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // The !! throws a NullPointerException when the wrapper was built around null.
        write(cropRect!!, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): CropRect? = cropRect

    override fun describeContents(): Int = 0

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<`CropRect$$Parcelable`> = object : Parcelable.Creator<`CropRect$$Parcelable`>
        {
            override fun createFromParcel(parcel: Parcel): `CropRect$$Parcelable` =
                `CropRect$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int): Array<`CropRect$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): CropRect?
        {
            val identity = parcel.readInt()
            // instance already read earlier in this parcel
            if (identityMap.containsKey(identity))
            {
                // A reserved identity is one whose read began under reserve() but has not yet been
                // stored, so reaching it again means the object refers back to itself mid-build.
                if (identityMap.isReserved(identity))
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                val cached: Any? = identityMap.get(identity)
                return cached as CropRect?
            }
            // The slot is reserved before any field is read, and both the reservation and the
            // identity are then mapped to the finished rect.
            val reservation = identityMap.reserve()
            // These four reads must stay in the exact order that write emits x1, y1, x2, y2, or
            // the coordinates come back swapped.
            val x1 = parcel.readInt()
            val y1 = parcel.readInt()
            val x2 = parcel.readInt()
            val y2 = parcel.readInt()
            val rect = CropRect(x1, y1, x2, y2)
            identityMap.put(reservation, rect)
            identityMap.put(identity, rect)
            return rect
        }

        @JvmStatic
        fun write(rect: CropRect?, parcel: Parcel, flags: Int, identityMap: IdentityCollection)
        {
            // getKey gives -1 for an instance not yet written; otherwise only its key is written,
            // and read resolves that key from its cache.
            val key = identityMap.getKey(rect)
            if (key != -1)
            {
                parcel.writeInt(key)
                return
            }
            // put assigns a new key, written first so that read takes it as the identity before
            // the coordinates.
            parcel.writeInt(identityMap.put(rect))
            parcel.writeInt(rect!!.x1)
            parcel.writeInt(rect.y1)
            parcel.writeInt(rect.x2)
            parcel.writeInt(rect.y2)
        }
    }
}
