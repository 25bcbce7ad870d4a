/*
 * Decodes a response whose "linkinbio_posts" array becomes a list of LinkinbioPost.
 */
package com.ralbelia.core.raws.linkinbio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkinbioPostListWrapper(
    @SerialName("linkinbio_posts")
    val linkinbioPosts: List<LinkinbioPost>,
)
