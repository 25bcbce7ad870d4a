/*
 * Wraps one saved caption under the JSON key saved_caption.
 */
package com.ralbelia.core.raws.savedcaptions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SavedCaptionWrapper(
    @SerialName("saved_caption")
    val savedCaption: SavedCaption
)
