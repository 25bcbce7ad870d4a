/*
 * Serializable holder for a reconnect string plus integer interval and timeout values.
 */
package com.ralbelia.android.websockets.data

import kotlinx.serialization.Serializable

@Serializable
data class Advice(
    val reconnect: String,
    val interval: Int,
    val timeout: Int
)
