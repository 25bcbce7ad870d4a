/*
 * A catch-all remote failure for errors no other subtype covers, shown with the generic message.
 */
package com.ralbelia.android.core.network

import com.ralbelia.android.core.R

data class Other(
    override val throwable: Throwable,
    override val messageResId: Int = R.string.something_went_wrong
) : RemoteError()
