/*
 * Holds one generated caption that Gson parses from JSON, using the same keys and properties as
 * CaptionRequest. Its asLocalModel method turns it into a DaltaLorEntity.
 */
package com.ralbelia.android.core.daltalor.model

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.daltalor.local.entity.DaltaLorEntity

data class GeneratedCaptionRemote(
    val id: Int,
    @SerializedName("generated_text") val generatedText: String?,
    @SerializedName("reaction") var reaction: String?,
    @SerializedName("topic") val topic: String? = null,
    @SerializedName("variant") val variant: String? = null,
    @SerializedName("post_id") val postId: Long? = null,
    @SerializedName("social_profile_id") val socialProfileId: Int?,
    @SerializedName("platform_warning") val platformWarning: String?,
    @SerializedName("platform_error") val platformError: String?,
    @SerializedName("created_at") val createdAt: Long?,
    @SerializedName("updated_at") val updatedAt: Long?,
    @SerializedName("used_at") val usedAt: Long? = null,
) {
    /**
     * Copies each property by name into a new DaltaLorEntity and keeps null values as they are.
     * Because reaction is a var, the entity gets whatever value reaction holds when this method is
     * called.
     */
    fun asLocalModel(): DaltaLorEntity {
        return DaltaLorEntity(
            id = id,
            generatedText = generatedText,
            reaction = reaction,
            topic = topic,
            variant = variant,
            postId = postId,
            socialProfileId = socialProfileId,
            platformWarning = platformWarning,
            platformError = platformError,
            createdAt = createdAt,
            updatedAt = updatedAt,
            usedAt = usedAt,
        )
    }
}
