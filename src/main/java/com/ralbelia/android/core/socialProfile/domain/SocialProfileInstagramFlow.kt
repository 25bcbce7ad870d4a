/*
 * Turns a flow of nullable joined Instagram profile rows into Instagram domain profiles, mapping
 * each emission through SocialProfileInstagramMapCollector.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithInstagram
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SocialProfileInstagramFlow(
    private val upstream: Flow<SocialProfileEntityWithInstagram?>
) : Flow<InstagramSocialProfile?> {
    /**
     * Collection is cold: each call subscribes to upstream again, and null rows stay null.
     */
    override suspend fun collect(collector: FlowCollector<InstagramSocialProfile?>) {
        upstream.collect(SocialProfileInstagramMapCollector(collector))
    }
}
