/*
 * Wraps a flow of nullable profile entities so collectors receive common domain profile data,
 * converted by SocialProfileDomainMapCollector.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.CommonSocialProfileData
import com.ralbelia.android.core.socialProfile.local.entity.SocialProfileEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SocialProfileDomainFlow(
    private val upstream: Flow<SocialProfileEntity?>
) : Flow<CommonSocialProfileData?> {
    /**
     * Each call collects upstream again, and null entities pass through as null.
     */
    override suspend fun collect(collector: FlowCollector<CommonSocialProfileData?>) {
        upstream.collect(SocialProfileDomainMapCollector(collector))
    }
}
