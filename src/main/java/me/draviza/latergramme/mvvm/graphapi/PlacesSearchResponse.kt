/*
 * One batch of results: a non-null list of places plus optional paging cursors.
 */
package me.draviza.latergramme.mvvm.graphapi

import androidx.annotation.Keep

@Keep
data class PlacesSearchResponse(
    val data: List<PlaceInfoNode>,
    val paging: Paging?
)
