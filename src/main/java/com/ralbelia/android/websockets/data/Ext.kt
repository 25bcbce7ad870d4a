/*
 * Serializable record carrying a user id and two token strings, none optional.
 */
package com.ralbelia.android.websockets.data

import kotlinx.serialization.Serializable

@Serializable
data class Ext(
    val userId: String,
    val token: String,
    val nexusToken: String,
)
