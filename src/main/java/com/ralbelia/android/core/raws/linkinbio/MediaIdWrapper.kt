/*
 * Wraps a MediaIdHolder so that kotlinx.serialization reads and writes it under the JSON key
 * "gram".
 */
package com.ralbelia.android.core.raws.linkinbio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MediaIdWrapper(
    @SerialName("gram")
    val mediaIdHolder: MediaIdHolder
)
