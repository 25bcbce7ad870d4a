/*
 * Adapts a downstream collector of TikTok domain profiles so it can receive joined TikTok entity
 * rows. Each row is mapped to its domain model before it is passed on.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.TikTokSocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithTikTok
import kotlinx.coroutines.flow.FlowCollector

class TikTokSocialProfileMapCollector(private val collector: FlowCollector<TikTokSocialProfile?>) :
    FlowCollector<SocialProfileEntityWithTikTok?> {

    override suspend fun emit(value: SocialProfileEntityWithTikTok?) {
        // A null row skips the mapping and is forwarded as null, so downstream gets one value for
        // every upstream emission.
        val emittedData = value?.asTikTokSocialProfileDomainModel()
        collector.emit(emittedData)
    }

}
