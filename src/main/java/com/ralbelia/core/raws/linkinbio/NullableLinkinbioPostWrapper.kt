/*
 * Like LinkinbioPostWrapper, this maps the "linkinbio_post" key, but here a null post decodes
 * without error.
 */
package com.ralbelia.core.raws.linkinbio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NullableLinkinbioPostWrapper(
    @SerialName("linkinbio_post")
    val linkinbioPost: LinkinbioPost?,
)
