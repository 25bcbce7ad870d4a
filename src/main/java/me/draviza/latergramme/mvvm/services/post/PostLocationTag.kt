/*
 * Nests a LocationTag under the gram key, the same outer key PostRequestParam uses.
 */
package me.draviza.latergramme.mvvm.services.post

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostLocationTag(
    @SerialName("gram") val location: LocationTag
)
