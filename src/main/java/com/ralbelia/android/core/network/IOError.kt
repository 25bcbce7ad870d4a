/*
 * A remote failure for I/O problems, shown with the I/O error message by default.
 */
package com.ralbelia.android.core.network

import com.ralbelia.android.core.R

data class IOError(
    override val throwable: Throwable,
    override val messageResId: Int = R.string.io_error_message
) : RemoteError()
