/*
 * Holds up to three SizedMedia variants of one item, at low, medium and high resolution, and any
 * of them may be null. The nested Builder collects them through chained setters, and create passes
 * on whatever was set, so unset slots stay null.
 */
package com.ralbelia.core.presentables

class ResolutionMedia(var low: SizedMedia?,
                      var medium: SizedMedia?,
                      var high: SizedMedia?) {

    class Builder {
        private var low: SizedMedia? = null
        private var medium: SizedMedia? = null
        private var high: SizedMedia? = null

        fun setLowSizedMedia(sizedMedia: SizedMedia): Builder {
            this.low = sizedMedia
            return this
        }

        fun setMedSizedMedia(sizedMedia: SizedMedia): Builder {
            this.medium = sizedMedia
            return this
        }

        fun setHighSizedMedia(sizedMedia: SizedMedia): Builder {
            this.high = sizedMedia
            return this
        }

        fun create(): ResolutionMedia {
            return ResolutionMedia(low, medium, high)
        }
    }

}
