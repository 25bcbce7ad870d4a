/*
 * Parcelable wrapper for a single picture URL string, generated by the Parcelize plugin.
 */
package com.ralbelia.android.core.planFeature.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfilePicture(
  val url: String
) : Parcelable
