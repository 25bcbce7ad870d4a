/*
 * Converts each nullable joined Pinterest row to a Pinterest domain profile and hands it to the
 * downstream collector.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.PinterestSocialProfile
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithPinterest
import kotlinx.coroutines.flow.FlowCollector

class SocialProfilePinterestMapCollector(
    private val downstream: FlowCollector<PinterestSocialProfile?>
) : FlowCollector<SocialProfileEntityWithPinterest?> {

    /**
     * Null input skips conversion and is emitted downstream as null.
     */
    override suspend fun emit(value: SocialProfileEntityWithPinterest?) {
        downstream.emit(value?.asPinterestSocialProfileDomainModel())
    }
}
