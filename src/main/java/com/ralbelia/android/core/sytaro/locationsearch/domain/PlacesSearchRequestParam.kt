/*
 * Holds the fixed inputs for a places search; because the constructor is private, instances come
 * from Builder. The builder keeps fields in a set, so a repeated addField has no effect, and build
 * joins them with commas. The other options stay null unless their setter is called, and null
 * options are left out of the query.
 */
package com.ralbelia.android.core.sytaro.locationsearch.domain

class PlacesSearchRequestParam private constructor(
    val searchText: String,
    val fields: String,
    val centeredAt: Pair<Double, Double>? = null,
    val distance: Int? = null,
    val pageLimit: Int? = null,
    val afterCursor: String? = null
) {
    class Builder(private val searchText: String) {
        private var fieldList: Set<String> = emptySet()
        private var center: Pair<Double, Double>? = null
        private var cursor: String? = null
        private var distance: Int? = null
        private var limit: Int? = null

        fun addField(value: String): Builder {
            fieldList += value
            return this
        }

        /**
         * With no fields added, fields is an empty string; adding "name", "location" and "name"
         * again gives "name,location" in insertion order.
         */
        fun build() = PlacesSearchRequestParam(
            searchText = searchText,
            fields = fieldList.joinToString(","),
            centeredAt = center,
            distance = distance,
            pageLimit = limit,
            afterCursor = cursor
        )

        fun centeredAt(lat: Double, lng: Double): Builder {
            // Latitude is stored first and longitude second, the order in which the center
            // parameter is written.
            center = lat.to(lng)
            return this
        }

        fun setCursor(value: String): Builder {
            cursor = value
            return this
        }

        fun setDistance(value: Int): Builder {
            distance = value
            return this
        }

        fun setLimit(value: Int): Builder {
            limit = value
            return this
        }
    }

    override fun toString(): String {
        return "PlacesSearchRequestParam(searchText='$searchText', fields='$fields', centeredAt=$centeredAt, distance=$distance, pageLimit=$pageLimit, afterCursor=$afterCursor)"
    }
}
