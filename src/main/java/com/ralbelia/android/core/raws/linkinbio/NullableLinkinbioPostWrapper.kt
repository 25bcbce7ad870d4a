/*
 * Decodes the "linkinbio_post" JSON key into a LinkinbioPost. The key has no default, so it must
 * be present, but its value may be null.
 */
package com.ralbelia.android.core.raws.linkinbio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NullableLinkinbioPostWrapper(
    @SerialName("linkinbio_post")
    val linkinbioPost: LinkinbioPost?
)
