/*
 * Holds an optional location id, name and address as read-only constructor values, with a builder
 * that stages all three in one call and passes them to the constructor in that order.
 */
package com.ralbelia.android.core.presentables

import org.parceler.Parcel

@Parcel
class LocationTag(
  val id: String? = null,
  val name: String? = null,
  val address: String? = null
) {
  override fun toString(): String {
    return "LocationTag(id=$id, name=$name, address=$address)"
  }

  class Builder() {
    private var id: String? = null
    private var name: String? = null
    private var address: String? = null

    fun setLocation(id: String?, name: String?, address: String?): Builder {
      this.id = id
      this.name = name
      this.address = address
      return this
    }

    fun create(): LocationTag {
      return LocationTag(
        id,
        name,
        address
      )
    }
  }
}
