/*
 * Holds one integer error code for Parceler, plus a Builder whose code, like the constructor's,
 * defaults to 0.
 */
package com.ralbelia.android.core.presentables

import org.parceler.Parcel

@Parcel
class PlatformError(
    val code: Int = 0,
) {

    class Builder {
        private var code = 0

        fun setCode(code: Int): Builder {
            this.code = code
            return this
        }

        fun create(): PlatformError {
            return PlatformError(code)
        }
    }
}
