/*
 * Holds three optional SizedMedia for the small, medium and large thumbnail sizes, all mutable. A
 * Builder sets any of them, and those left unset stay null. Parceler builds the object through
 * this three-argument constructor.
 */
package com.ralbelia.android.core.presentables

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
class ThumbnailMedia @ParcelConstructor constructor(
    var small: SizedMedia?,
    var medium: SizedMedia?,
    var large: SizedMedia?
) {
    override fun toString(): String {
        return "ThumbnailMedia(small=$small, medium=$medium, large=$large)"
    }

    /**
     * Each setter returns the builder for chaining; create passes the current values, null where a
     * setter was never called.
     */
    class Builder {
        private var small: SizedMedia? = null
        private var medium: SizedMedia? = null
        private var large: SizedMedia? = null

        fun create() = ThumbnailMedia(small, medium, large)
        fun setLargeSizedMedia(sizedMedia: SizedMedia) = apply { this.large = sizedMedia }
        fun setMedSizedMedia(sizedMedia: SizedMedia) = apply { this.medium = sizedMedia }
        fun setSmallSizedMedia(sizedMedia: SizedMedia) = apply { this.small = sizedMedia }
    }
}
