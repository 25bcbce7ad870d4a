/*
 * Groups three nullable SizedMedia versions of one item, low, medium and high, which
 * ResolutionMedia$$Parcelable serializes in that order; the Builder fills them through chained
 * setters.
 */
package com.ralbelia.android.core.presentables

import org.parceler.Parcel

@Parcel
class ResolutionMedia(
  var low: SizedMedia?,
  var medium: SizedMedia?,
  var high: SizedMedia?) {

  override fun toString(): String {
    return "ResolutionMedia(low=$low, medium=$medium, high=$high)"
  }

  class Builder {
    private var low: SizedMedia? = null
    private var medium: SizedMedia? = null
    private var high: SizedMedia? = null

    fun setLowSizedMedia(sizedMedia: SizedMedia): Builder {
      low = sizedMedia
      return this
    }

    fun setMedSizedMedia(sizedMedia: SizedMedia): Builder {
      medium = sizedMedia
      return this
    }

    fun setHighSizedMedia(sizedMedia: SizedMedia): Builder {
      high = sizedMedia
      return this
    }

    /**
     * Any part whose setter was never called stays null.
     */
    fun create(): ResolutionMedia {
      return ResolutionMedia(
        low,
        medium,
        high
      )
    }

  }
}
