/*
 * Holds a platform error code, defaulting to 0, with a Builder that sets the code and creates it.
 */
package com.ralbelia.core.presentables

class PlatformError (val code: Int = 0) {

    class Builder {

        private var code: Int = 0

        fun setCode(code: Int): Builder {
            this.code = code
            return this
        }

        fun create(): PlatformError {
            return PlatformError(code = code)
        }
    }
}
