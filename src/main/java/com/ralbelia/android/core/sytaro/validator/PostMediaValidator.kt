/*
 * Per-network media check: supports selects the implementation, then validate returns a result,
 * possibly null, or throws IOException.
 */
package com.ralbelia.android.core.sytaro.validator

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import java.io.IOException

interface PostMediaValidator {
    fun supports(profile: SocialProfile): Boolean

    @Throws(IOException::class)
    fun validate(listOfMedia: List<ScheduleMedia>): PostMediaValidationResult?
}
