/*
 * Wraps a Pagination so it can pass through an Android Parcel. write puts a leading id int and
 * then six strings, and read consumes them in the same order. Both use one identityMap in the same
 * way as the other model wrappers. Because nextMaxTagId is written through its getter, its
 * nextMaxId fallback becomes a stored value after a round trip.
 */
package com.ralbelia.core.models.instagram

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

open class `Pagination$$Parcelable`
(
    private var parcel: Pagination
)  : Parcelable, d_2<Pagination>
{
    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<`Pagination$$Parcelable`> = object : Parcelable.Creator<`Pagination$$Parcelable`>
        {
            override fun createFromParcel(source: Parcel): `Pagination$$Parcelable`
            {
                return `Pagination$$Parcelable`(read(source, a()))
            }

            override fun newArray(size: Int): Array<`Pagination$$Parcelable`?>
            {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: a): Pagination
        {
            // An id for which identityMap.a returns true carries no fields. The earlier instance
            // is returned, or an exception is thrown when identityMap.c also returns true.
            val realId = parcel.readInt()
            if (identityMap.a(realId)) {
                if (identityMap.c(realId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.b(realId) as Pagination
                }
            } else {
                val tempParcel = Pagination()
                // The new Pagination goes to identityMap.a with tempAdd before its fields are
                // read, and with realId afterwards.
                val tempAdd = identityMap.a();
                identityMap.a(tempAdd, tempParcel);
                tempParcel.nextMinId = parcel.readString();
                tempParcel.minTagId = parcel.readString();
                tempParcel.deprecationWarning = parcel.readString();
                tempParcel.nextMaxId = parcel.readString();
                tempParcel.nextUrl = parcel.readString();
                // This restores whatever the getter returned at write time. A tag id that was null
                // with nextMaxId "42" is written as "42" and comes back as a stored "42".
                tempParcel.nextMaxTagId = parcel.readString();
                identityMap.a(realId, tempParcel);

                return tempParcel
            }
        }

        @JvmStatic
        fun write(objectToWrite: Pagination?, parcel: Parcel, flags: Int, identityMap: a)
        {
            val objectId: Int = identityMap.a(objectToWrite);
            if (objectId != -1)
            {
                parcel.writeInt(objectId);
            }
            else
            {
                // The leading id from identityMap.b must come first, since read takes its first
                // int before any string.
                parcel.writeInt(identityMap.b((objectToWrite!!)));
                parcel.writeString(objectToWrite!!.nextMinId);
                parcel.writeString(objectToWrite!!.minTagId);
                parcel.writeString(objectToWrite!!.deprecationWarning);
                parcel.writeString(objectToWrite!!.nextMaxId);
                parcel.writeString(objectToWrite!!.nextUrl);
                // Written through the getter, so the nextMaxId fallback is stored in place of a
                // null tag id.
                parcel.writeString(objectToWrite!!.nextMaxTagId);
            }
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // A new a() per call, matching CREATOR, which also starts read with a fresh one.
        `Pagination$$Parcelable`.write(this.parcel, dest, flags, a())
    }

    override fun getParcel(): Pagination
    {
        return this.parcel
    }
}
