/*
 * Holds the LinkedIn profile type that blocks video scheduling.
 */
package com.ralbelia.android.core.sytaro.rules.media.constraits

internal const val LINKEDIN_PERSONAL_ACCOUNT_TYPE = "personal"
