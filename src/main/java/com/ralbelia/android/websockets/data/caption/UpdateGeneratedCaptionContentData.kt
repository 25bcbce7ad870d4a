/*
 * Caption-update payload variant; its one field is serialized under the key GeneratedCaption, not
 * content.
 */
package com.ralbelia.android.websockets.data.caption

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateGeneratedCaptionContentData(
    @SerialName("GeneratedCaption")
    val content: GeneratedCaptionWebSocket
) : UpdateGeneratedCaptionData()
