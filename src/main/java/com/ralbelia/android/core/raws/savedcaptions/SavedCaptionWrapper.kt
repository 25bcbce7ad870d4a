/*
 * Decodes or encodes a JSON object whose saved_caption key holds one Caption.
 */
package com.ralbelia.android.core.raws.savedcaptions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SavedCaptionWrapper(
    @SerialName(value = "saved_caption")
    val savedCaption: Caption
)
