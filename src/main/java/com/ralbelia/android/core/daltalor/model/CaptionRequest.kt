/*
 * Holds a caption record that Gson writes to or reads from JSON. The SerializedName annotations
 * map snake_case JSON keys to camelCase properties.
 */
package com.ralbelia.android.core.daltalor.model

import com.google.gson.annotations.SerializedName

/**
 * The id property has no SerializedName, so its JSON key is the property name itself. The reaction
 * property is the only var, so it can be changed after the object is built.
 */
data class CaptionRequest(
    val id : Int,
    @SerializedName("generated_text") val generatedText : String?,
    @SerializedName("reaction") var reaction : String?,
    @SerializedName("topic") val topic : String? = null,
    @SerializedName("variant") val variant : String? = null,
    @SerializedName("post_id") val postId : Long? = null,
    @SerializedName("social_profile_id") val socialProfileId: Int?,
    @SerializedName("platform_warning") val platformWarning : String?,
    @SerializedName("platform_error") val platformError : String?,
    @SerializedName("created_at") val createdAt : Long?,
    @SerializedName("updated_at") val updatedAt : Long?,
    @SerializedName("used_at") val usedAt: Long? = null
)
