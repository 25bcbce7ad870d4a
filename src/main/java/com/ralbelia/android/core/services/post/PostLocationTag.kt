/*
 * kotlinx-serialization body that sends a LocationTag under the "gram" key.
 */
package com.ralbelia.android.core.services.post

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostLocationTag(
    @SerialName("gram")
    val location: LocationTag,
)
