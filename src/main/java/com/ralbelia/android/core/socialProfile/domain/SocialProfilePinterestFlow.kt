/*
 * Turns a flow of nullable joined Pinterest profile rows into Pinterest domain profiles, mapping
 * each emission through SocialProfilePinterestMapCollector.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.PinterestSocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithPinterest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SocialProfilePinterestFlow(
    private val upstream: Flow<SocialProfileEntityWithPinterest?>
) : Flow<PinterestSocialProfile?> {
    /**
     * Collection is cold: each call subscribes to upstream again, and null rows stay null.
     */
    override suspend fun collect(collector: FlowCollector<PinterestSocialProfile?>) {
        upstream.collect(SocialProfilePinterestMapCollector(collector))
    }
}
