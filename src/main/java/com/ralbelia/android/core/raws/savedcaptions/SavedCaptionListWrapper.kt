/*
 * Decodes a JSON object whose saved_captions key holds an array of Caption objects.
 */
package com.ralbelia.android.core.raws.savedcaptions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SavedCaptionListWrapper(
    @SerialName(value = "saved_captions")
    val savedCaptions: List<Caption>
)
