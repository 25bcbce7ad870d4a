/*
 * Holds a tag position as x and y floats with an optional name, all immutable. A Builder that
 * starts at 0, 0 with no name creates tags, and Parceler builds them through this constructor.
 */
package com.ralbelia.android.core.presentables

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
class UserTag @ParcelConstructor constructor(
    val x: Float,
    val y: Float,
    val name: String? = null
) {
    /**
     * Any value whose setter is never called stays at its default: 0f for the coordinates and null
     * for the name.
     */
    class Builder {
        private var x: Float = 0f
        private var y: Float = 0f
        private var name: String? = null

        fun create() = UserTag(x, y, name)
        fun setName(value: String?) = apply { this.name = value }
        fun setX(value: Float) = apply { this.x = value }
        fun setY(value: Float) = apply { this.y = value }
    }
}
