/*
 * Wraps a Meta so it can pass through an Android Parcel. write puts a leading id int followed by
 * code, errorType and errorMessage, and read takes them back in that same order. writeToParcel and
 * CREATOR each start with a new identityMap. When identityMap.a(objectToWrite) gives anything
 * other than -1, only that int is written, and read then returns the instance from identityMap.b
 * instead of reading fields.
 */
package com.ralbelia.core.models.instagram

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.a
import org.parceler.d_2

open class `Meta$$Parcelable`
(
    private var parcel: Meta
)  : Parcelable, d_2<Meta>
{
    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<`Meta$$Parcelable`> = object : Parcelable.Creator<`Meta$$Parcelable`>
        {
            override fun createFromParcel(source: Parcel): `Meta$$Parcelable`
            {
                return `Meta$$Parcelable`(read(source, a()))
            }

            override fun newArray(size: Int): Array<`Meta$$Parcelable`?>
            {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: a): Meta
        {
            val realId = parcel.readInt()
            // An id for which identityMap.a returns true has no fields after it. The stored
            // instance is returned, unless identityMap.c also returns true, which throws.
            if (identityMap.a(realId)) {
                if (identityMap.c(realId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.b(realId) as Meta
                }
            } else {
                val tempParcel = Meta()
                // The new Meta goes to identityMap.a with tempAdd before its fields are read, and
                // with realId after.
                val tempAdd = identityMap.a();
                identityMap.a(tempAdd, tempParcel);
                // Same order as write: the int code first, then the two strings.
                tempParcel.code = parcel.readInt();
                tempParcel.errorType = parcel.readString();
                tempParcel.errorMessage = parcel.readString();
                identityMap.a(realId, tempParcel);

                return tempParcel
            }
        }

        @JvmStatic
        fun write(objectToWrite: Meta?, parcel: Parcel, flags: Int, identityMap: a)
        {
            val objectId: Int = identityMap.a(objectToWrite);
            if (objectId != -1)
            {
                parcel.writeInt(objectId);
            }
            else
            {
                parcel.writeInt(identityMap.b((objectToWrite!!)));
                // Field order here must match read exactly. Reordering or inserting a write
                // without the matching read shifts every later value.
                parcel.writeInt(objectToWrite!!.code);
                parcel.writeString(objectToWrite!!.errorType);
                parcel.writeString(objectToWrite!!.errorMessage);
            }
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        `Meta$$Parcelable`.write(this.parcel, dest, flags, a())
    }

    override fun getParcel(): Meta
    {
        return this.parcel
    }
}
