/*
 * A sealed base for remote failures that pairs the caught throwable with a string resource id for
 * the message the user sees.
 */
package com.ralbelia.android.core.network

import androidx.annotation.StringRes

sealed class RemoteError {
    abstract val throwable: Throwable

    /**
     * @see R.string
     */
    @get:StringRes
    abstract val messageResId: Int
}
