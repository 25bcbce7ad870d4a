/*
 * Groups up to three SizedMedia sizes; code outside the module builds one through Builder, whose
 * setters each fill one slot and return the builder for chaining.
 */
package com.ralbelia.core.presentables

class ThumbnailMedia internal constructor(
    var small: SizedMedia?,
    var medium: SizedMedia?,
    var large: SizedMedia?) {

    class Builder {
        private var small: SizedMedia? = null
        private var medium: SizedMedia? = null
        private var large: SizedMedia? = null

        fun setSmallSizedMedia(sizedMedia: SizedMedia) = apply { this.small = sizedMedia }

        fun setMedSizedMedia(sizedMedia: SizedMedia) = apply { this.medium = sizedMedia }

        fun setLargeSizedMedia(sizedMedia: SizedMedia) = apply { this.large = sizedMedia }

        /**
         * Slots never set are passed as null.
         */
        fun create() =
            ThumbnailMedia(small, medium, large)

    }
}
