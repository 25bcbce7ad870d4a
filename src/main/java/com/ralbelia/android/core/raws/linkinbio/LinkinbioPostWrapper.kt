/*
 * Decodes a JSON object whose linkinbio_post key holds a single post.
 */
package com.ralbelia.android.core.raws.linkinbio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkinbioPostWrapper(
    @SerialName("linkinbio_post")
    val linkinbioPost: LinkinbioPost) {
}
