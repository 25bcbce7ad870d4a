/*
 * Decodes a JSON object whose "linkinbio_post" key holds one non-null LinkinbioPost.
 */
package com.ralbelia.core.raws.linkinbio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkinbioPostWrapper(
    @SerialName("linkinbio_post")
    val linkinbioPost: LinkinbioPost,
)
