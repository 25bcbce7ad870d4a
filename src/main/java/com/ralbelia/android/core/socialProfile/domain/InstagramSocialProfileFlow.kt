/*
 * Turns a flow of joined Instagram profile rows into a flow of Instagram domain profiles, mapping
 * each emission through SocialProfileInstagramMapCollector.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithInstagram
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstagramSocialProfileFlow(
    private val upstream: Flow<SocialProfileEntityWithInstagram?>
) : Flow<InstagramSocialProfile?> {
    /**
     * Each call collects upstream anew, and a null row arrives downstream as null.
     */
    override suspend fun collect(collector: FlowCollector<InstagramSocialProfile?>) {
        upstream.collect(SocialProfileInstagramMapCollector(collector))
    }
}
