/*
 * Converts each nullable joined LinkedIn row to a LinkedIn domain profile and hands it to the
 * downstream collector.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.LinkedInSocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithLinkedIn
import kotlinx.coroutines.flow.FlowCollector

class SocialProfileLinkedInMapCollector(
    private val downstream: FlowCollector<LinkedInSocialProfile?>
) : FlowCollector<SocialProfileEntityWithLinkedIn?> {

    /**
     * Null input skips conversion and is emitted downstream as null.
     */
    override suspend fun emit(value: SocialProfileEntityWithLinkedIn?) {
        downstream.emit(value?.asLinkedInSocialProfileDomainModel())
    }
}
