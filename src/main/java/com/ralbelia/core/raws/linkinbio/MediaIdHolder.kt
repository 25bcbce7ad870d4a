/*
 * Holds the value of the JSON key "media_id" as a string that may be null.
 */
package com.ralbelia.core.raws.linkinbio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MediaIdHolder(
    @SerialName("media_id")
    val mediaId: String?
)
