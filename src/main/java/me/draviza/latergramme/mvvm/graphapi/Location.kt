/*
 * Address and coordinates of a place; every field is nullable, so any of them may be absent.
 */
package me.draviza.latergramme.mvvm.graphapi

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
