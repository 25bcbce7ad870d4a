/*
 * Address and coordinates of a place; every field is nullable so absent JSON keys become null.
 */
package com.ralbelia.android.core.graphapi

import androidx.annotation.Keep

@Keep
data class Location(
    val city: String?,
    val country: String?,
    val latitude: Double?,
    val longitude: Double?,
    val state: String?,
    val street: String?,
    val zip: String?
)
