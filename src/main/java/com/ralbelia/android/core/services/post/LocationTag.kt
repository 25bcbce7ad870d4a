/*
 * kotlinx.serialization model holding a nullable location id and name, serialized as location_id
 * and location_name.
 */
package com.ralbelia.android.core.services.post

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationTag(
    @SerialName("location_id") val id: String?,
    @SerialName("location_name") val name: String?
)
