/*
 * Maps each incoming list of joined Instagram rows element by element, then forwards the resulting
 * list to the downstream collector.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithInstagram
import kotlinx.coroutines.flow.FlowCollector

class InstagramSocialProfileListMapCollector(
    private val downstream: FlowCollector<List<InstagramSocialProfile>>
) : FlowCollector<List<SocialProfileEntityWithInstagram>> {

    /**
     * Order and size are kept, and an empty list is forwarded as an empty list.
     */
    override suspend fun emit(value: List<SocialProfileEntityWithInstagram>) {
        downstream.emit(
            value.map { it.asInstagramSocialProfileDomainModel() }
        )
    }
}
