package com.ralbelia.android.core.network

import com.ralbelia.android.core.R

/**
 * A [RemoteError] indicating that the network request has timed out.
 */
data class TimeOut(override val throwable: Throwable, override val messageResId: Int = R.string.timeout_error_message) :
    RemoteError()
