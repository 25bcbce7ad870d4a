/*
 * Holds a tag's x and y coordinates and an optional name, built through a chaining Builder.
 */
package com.ralbelia.core.presentables

class UserTag internal constructor(
    val x: Float,
    val y: Float,
    val name: String? = null) {

    class Builder {
        /**
         * Unset coordinates stay at 0.0F and the name stays null.
         */
        private var x: Float = 0.0F
        private var y: Float = 0.0F
        private var name: String? = null

        fun setX(x: Float) = apply { this.x = x }

        fun setY(y: Float) = apply { this.y = y }

        fun setName(name: String?) = apply { this.name = name }

        fun create(): UserTag {
            return UserTag(x, y, name)
        }
    }
}
