/*
 * Parcelable record of a profile's name, its pictures and a remaining post count that may be null.
 */
package com.ralbelia.android.core.planFeature.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialProfilePostsLeft(
  val name: String,
  var profilesPicture: ArrayList<ProfilePicture>,
  val postsLeftCount: Int?
) : Parcelable
