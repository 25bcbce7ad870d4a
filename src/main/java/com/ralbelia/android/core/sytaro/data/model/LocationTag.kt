/*
 * Builds a location tag from a place node, turning its location parts into one address line.
 */
package com.ralbelia.android.core.sytaro.data.model

import com.ralbelia.android.core.graphapi.Location
import com.ralbelia.android.core.graphapi.PlaceInfoNode

data class LocationTag(val locationId: String, val name: String, val address: String?) {

    companion object Factory {
        private fun buildAddressString(location: Location): String? {
            // Null parts are skipped, so a location with only city and country set gives "City,
            // Country".
            val address = listOfNotNull(
                location.street, location.city, location.state, location.country
            ).joinToString(", ")
            // When every part is null the joined string is empty, which maps to a null address.
            return if (address.isBlank()) null else address
        }

        fun buildTag(node: PlaceInfoNode): LocationTag {
            return LocationTag(node.id, node.name, node.location?.let { buildAddressString(it) })
        }
    }

    override fun toString(): String {
        return name
    }

}
