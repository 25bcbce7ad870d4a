/*
 * Presents a flow of joined TikTok entity rows as a flow of TikTok domain profiles. Mapping
 * happens lazily, one row at a time, as the upstream emits.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.TikTokSocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithTikTok
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TikTokSocialProfileMapFlow(private val upstream: Flow<SocialProfileEntityWithTikTok?>) :
    Flow<TikTokSocialProfile?> {
    override suspend fun collect(collector: FlowCollector<TikTokSocialProfile?>) {
        // Each collect call starts its own upstream collection, and nothing is shared or cached
        // between collectors.
        upstream.collect(
            TikTokSocialProfileMapCollector(
                collector
            )
        )
    }

}
