/*
 * A remote failure used when the host cannot be resolved, shown with the no-internet message by
 * default.
 */
package com.ralbelia.android.core.network

import com.ralbelia.android.core.R

data class NoInternet(
    override val throwable: Throwable,
    override val messageResId: Int = R.string.no_internet_error_message
) : RemoteError()
