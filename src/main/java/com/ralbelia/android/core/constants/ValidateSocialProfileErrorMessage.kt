/*
 * Lists profile validation outcomes: no error, one error per network, or quick schedule
 * eligibility.
 */
package com.ralbelia.android.core.constants

enum class ValidateSocialProfileErrorMessage {
    ERROR_NONE,
    ERROR_FACEBOOK,
    ERROR_INSTAGRAM,
    ERROR_PINTEREST,
    ERROR_TWITTER,
    ERROR_TIKTOK,
    ERROR_LINKEDIN,
    QUICK_SCHEDULE_ELIGIBLE_PROFILE_DETAIL
}
