/*
 * Turns a flow of lists of joined Instagram profile rows into a flow of lists of domain profiles,
 * mapping them through InstagramSocialProfileListMapCollector.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithInstagram
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstagramSocialProfileListFlow(
    private val upstream: Flow<List<SocialProfileEntityWithInstagram>>
) : Flow<List<InstagramSocialProfile>> {
    /**
     * Each call collects upstream anew, and every list emitted upstream yields exactly one mapped
     * list downstream.
     */
    override suspend fun collect(collector: FlowCollector<List<InstagramSocialProfile>>) {
        upstream.collect(InstagramSocialProfileListMapCollector(collector))
    }
}
