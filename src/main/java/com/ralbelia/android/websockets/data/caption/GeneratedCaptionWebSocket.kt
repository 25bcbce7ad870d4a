/*
 * Serializable caption record whose snake_case JSON keys map to camelCase properties through
 * SerialName annotations; reaction is the only mutable property.
 */
package com.ralbelia.android.websockets.data.caption

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, fields with defaults may be absent from input, while nullable
 * fields without defaults, such as platformError, must still appear, even as null.
 */
@Serializable
data class GeneratedCaptionWebSocket(
    val id: Int,
    @SerialName("generated_text") val generatedText: String?,
    var reaction: String?,
    val topic: String? = null,
    val variant: String? = null,
    @SerialName("post_id") val postId: Long? = null,
    @SerialName("social_profile_id") val socialProfileId: Int?,
    @SerialName("platform_warning") val platformWarning: String?,
    @SerialName("platform_error") val platformError: String?,
    @SerialName("created_at") val createdAt: Long?,
    @SerialName("updated_at") val updatedAt: Long?,
    @SerialName("used_at") val usedAt: Long? = null,
)
