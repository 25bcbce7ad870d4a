/*
 * Turns a flow of nullable joined LinkedIn profile rows into LinkedIn domain profiles, mapping
 * each emission through SocialProfileLinkedInMapCollector.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.LinkedInSocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithLinkedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SocialProfileLinkedInFlow(
    private val upstream: Flow<SocialProfileEntityWithLinkedIn?>
) : Flow<LinkedInSocialProfile?> {
    /**
     * Collection is cold: each call subscribes to upstream again, and null rows stay null.
     */
    override suspend fun collect(collector: FlowCollector<LinkedInSocialProfile?>) {
        upstream.collect(SocialProfileLinkedInMapCollector(collector))
    }
}
