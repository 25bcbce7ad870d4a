/*
 * Gson fills mediaCount and name from media_count and name; @Parcel marks it for Parceler.
 */
package com.ralbelia.android.core.models.instagram

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel
class Tag(@SerializedName("media_count")
          var mediaCount: Int = 0,
          @SerializedName("name")
          var name: String? = "")
