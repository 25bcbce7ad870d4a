/*
 * Routes media to the first registered validator whose supports accepts the profile. Only the
 * LinkedIn validator is registered, so other profiles get null.
 */
package com.ralbelia.android.core.sytaro.validator

import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia
import java.io.IOException

object PostMediaValidatorEngine {

    private val validators = arrayListOf<PostMediaValidator>()

    init {
        validators.add(LinkedinPostMediaValidator())
    }

    @Throws(IOException::class)
    fun validate(profile: SocialProfile, listOfMedia: List<ScheduleMedia>): PostMediaValidationResult? {
        // Null also comes back if the chosen validator itself returns null.
        return validators
            .firstOrNull { it.supports(profile) }
            ?.validate(listOfMedia)
    }
}
