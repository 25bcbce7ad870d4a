/*
 * Serializable envelope pairing a name, default update_generated_caption, with a caption-update
 * payload.
 */
package com.ralbelia.android.websockets.data.caption

import kotlinx.serialization.Serializable

@Serializable
data class UpdateGeneratedCaptionContent(
    val name: String = "update_generated_caption",
    val data: UpdateGeneratedCaptionData
)
