/*
 * Pushes exactly one null value into the supplied flow collector and then returns.
 */
package com.ralbelia.android.core.socialProfile.domain

import com.ralbelia.android.core.socialProfile.domain.model.SocialProfile
import kotlinx.coroutines.flow.FlowCollector

class GetSocialProfileEmitNull {
    suspend operator fun invoke(collector: FlowCollector<SocialProfile?>) {
        collector.emit(null)
    }
}
