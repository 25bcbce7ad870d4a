/*
 * Decodes a JSON object whose linkinbio_posts key holds a list of posts.
 */
package com.ralbelia.android.core.raws.linkinbio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkinbioPostListWrapper(
    @SerialName("linkinbio_posts")
    val linkinbioPosts: List<LinkinbioPost>) {
}
