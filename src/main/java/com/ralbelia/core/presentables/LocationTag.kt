/*
 * Immutable location tag with an optional id, name and address; its Builder sets all three in one
 * call and builds the tag from them.
 */
package com.ralbelia.core.presentables

class LocationTag (val id: String? = null,
                   val name: String? = null,
                   val address: String? = null) {

    class Builder {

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
            return LocationTag(id = id, name = name, address = address)
        }
    }
}
