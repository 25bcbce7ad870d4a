/*
 * Place node: id, name and page are declared non-null, and only location is optional.
 */
package me.draviza.latergramme.mvvm.graphapi

import androidx.annotation.Keep

@Keep
data class PlaceInfoNode(val id: String, val name: String, val location: Location?, val page: Page)
