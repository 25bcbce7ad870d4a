/*
 * Holds a location's nullable id and name, which kotlinx.serialization maps to the location_id and
 * location_name keys.
 */
package me.draviza.latergramme.mvvm.services.post

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationTag(
    @SerialName("location_id")
    val id: String?,
    @SerialName("location_name")
    val name: String?
)
