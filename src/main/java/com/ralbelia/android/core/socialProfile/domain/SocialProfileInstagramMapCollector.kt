/*
 * Converts each nullable joined Instagram row to an Instagram domain profile and hands it to the
 * downstream collector.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithInstagram
import kotlinx.coroutines.flow.FlowCollector

class SocialProfileInstagramMapCollector(
    private val downstream: FlowCollector<InstagramSocialProfile?>
) : FlowCollector<SocialProfileEntityWithInstagram?> {

    /**
     * Null input skips conversion and is emitted downstream as null.
     */
    override suspend fun emit(value: SocialProfileEntityWithInstagram?) {
        downstream.emit(value?.asInstagramSocialProfileDomainModel())
    }
}
