/*
 * Wraps a list of place nodes with optional paging, kept from shrinking.
 */
package com.ralbelia.android.core.graphapi

import androidx.annotation.Keep

@Keep
data class PlacesSearchResponse(
    val data: List<PlaceInfoNode>,
    val paging: Paging?,
)
