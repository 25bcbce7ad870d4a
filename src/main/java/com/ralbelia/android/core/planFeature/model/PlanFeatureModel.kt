/*
 * Holds a plan's name, a count, a per-profile post limit, days until reset and each profile's
 * remaining posts.
 */
package com.ralbelia.android.core.planFeature.model

data class PlanFeatureModel(
  var planName: String,
  val cyviNiaCount: Int,
  var maxPostsPerProfile: String?,
  var daysLeftToReset: Int? = null,
  val profilesPostsLeft: ArrayList<SocialProfilePostsLeft>
)
