/*
 * Maps a media_id JSON field. It has no default, so the key must be present, though its value may
 * be null.
 */
package com.ralbelia.android.core.raws.linkinbio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MediaIdHolder(
    @SerialName("media_id")
    val mediaId: String?
)
