/*
 * Holds canPublish's verdict; a null detail means that check was not made.
 */
package com.ralbelia.android.core.sytaro.utils

data class AutoPublishResult(
    val canAuto: Boolean,
    val validRatio: Boolean?,
    val validDuration: Boolean?
)
