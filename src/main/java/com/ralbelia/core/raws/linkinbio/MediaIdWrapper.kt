/*
 * Reaches the media id through the MediaIdHolder nested under the JSON key "gram".
 */
package com.ralbelia.core.raws.linkinbio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MediaIdWrapper(
    @SerialName("gram")
    val mediaIdHolder: MediaIdHolder,
)
