/*
 * Holds one place's id, name, optional location and page, kept from shrinking.
 */
package com.ralbelia.android.core.graphapi

import androidx.annotation.Keep

@Keep
data class PlaceInfoNode(
    val id: String,
    val name: String,
    val location: Location?,
    val page: Page,
)
