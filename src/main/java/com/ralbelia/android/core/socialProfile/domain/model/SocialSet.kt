/*
 * Pairs an integer id with a social set id, which defaults to 0L.
 */
package com.ralbelia.android.core.socialProfile.domain.model

data class SocialSet(
    val id: Int,
    val socialSetId: Long = 0L,
)
