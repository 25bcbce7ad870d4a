package com.ralbelia.core.presentables

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelerRuntimeException
import org.parceler.ParcelWrapper

/**
 * The parcel carries no field names, so write and read must handle the fields in exactly the same
 * order.
 */
class `ThumbnailMedia$$Parcelable`(private val thumbnailMedia: ThumbnailMedia?) : Parcelable, ParcelWrapper<ThumbnailMedia> {

    override fun getParcel() = thumbnailMedia

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write starts a fresh identity collection, so ids are shared only within
        // this one parcel.
        write(thumbnailMedia, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ThumbnailMedia$$Parcelable`> = object : Parcelable.Creator<`ThumbnailMedia$$Parcelable`> {
            override fun createFromParcel(source: Parcel) =
                `ThumbnailMedia$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`ThumbnailMedia$$Parcelable`>(size)
        }

        /**
         * Reads and converts an instance of {@link ThumbnailMedia} from a {@link Parcel}.
         *
         * @param parcel
         * the {@link Parcel} to read properties from
         * @param identityMap
         * an {@link IdentityCollection} of the instances that have previously been
         * read from the {@link Parcel}
         * @return the {@link ThumbnailMedia} instance read from the {@link Parcel}
         */
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ThumbnailMedia? {
            // The leading int is either a back-reference to an instance already read or the id of
            // a new one.
            val id = parcel.readInt()
            if (identityMap.containsKey(id)) {
                // A reserved id is still being built, so a reference to it means a cycle that
                // cannot be rebuilt through the constructor.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(id) as ThumbnailMedia?
            }

            // The id is reserved before the nested reads, so a nested reference back to it is
            // detected as a loop.
            val generatedId = identityMap.reserve()
            val small = `SizedMedia$$Parcelable`.read(parcel, identityMap)
            val medium = `SizedMedia$$Parcelable`.read(parcel, identityMap)
            val large = `SizedMedia$$Parcelable`.read(parcel, identityMap)
            val thumbnailMedia = ThumbnailMedia(small, medium, large)
            identityMap.put(generatedId, thumbnailMedia)
            // Both ids map to the same instance, so a later reference using either one returns it.
            identityMap.put(id, thumbnailMedia)
            return thumbnailMedia

        }

        /**
         * Writes the contents of a {@link ThumbnailMedia} onto the provided {@link Parcel}.
         *
         * @param thumbnailMedia
         * the {@link ThumbnailMedia} to write to the {@link Parcel}
         * @param parcel
         * the {@link Parcel} to write properties into
         * @param flags
         * flags specific to how {@code parcel} should be written.
         * See {@link Parcelable#describeContents()}.
         * @param identityMap
         * an {@link IdentityCollection} holding the instances that have previously
         * been written to {@code parcel}
         */
        @JvmStatic
        fun write(thumbnailMedia: ThumbnailMedia?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(thumbnailMedia)
            // -1 means not yet written; otherwise only the id goes out and the reader returns its
            // existing instance.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // Registering before the fields are written turns repeated references inside them
                // into back-references.
                val id = identityMap.put(thumbnailMedia)
                parcel.writeInt(id)

                // The order small, medium, large must match read.
                `SizedMedia$$Parcelable`.write(thumbnailMedia!!.small, parcel, flags, identityMap)
                `SizedMedia$$Parcelable`.write(thumbnailMedia.medium, parcel, flags, identityMap)
                `SizedMedia$$Parcelable`.write(thumbnailMedia.large, parcel, flags, identityMap)
            }
        }
    }
}
