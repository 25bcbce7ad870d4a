/*
 * Converts each nullable profile entity to common domain data before forwarding it to the
 * downstream collector.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.CommonSocialProfileData
import com.ralbelia.android.core.socialProfile.local.entity.SocialProfileEntity
import kotlinx.coroutines.flow.FlowCollector

class SocialProfileDomainMapCollector(
    private val downstream: FlowCollector<CommonSocialProfileData?>
) : FlowCollector<SocialProfileEntity?> {

    /**
     * The safe call skips conversion for null, so null is emitted downstream.
     */
    override suspend fun emit(value: SocialProfileEntity?) {
        downstream.emit(value?.asDomainModel())
    }
}
