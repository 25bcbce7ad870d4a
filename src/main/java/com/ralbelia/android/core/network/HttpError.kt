/*
 * A remote failure that carries an HTTP status code and shows the generic error message by
 * default.
 */
package com.ralbelia.android.core.network

import com.ralbelia.android.core.R

data class HttpError(
    override val throwable: Throwable,
    override val messageResId: Int = R.string.something_went_wrong,
    val code: Int
) : RemoteError()
