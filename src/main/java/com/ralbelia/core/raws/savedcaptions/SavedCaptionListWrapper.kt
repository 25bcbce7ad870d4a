/*
 * Wraps a list of saved captions under the JSON key saved_captions.
 */
package com.ralbelia.core.raws.savedcaptions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SavedCaptionListWrapper(
    @SerialName("saved_captions")
    val savedCaptions: List<SavedCaption>
)
