/*
 * Turns a network error type into the text shown to the user, read from string resources, and
 * returns null when the type has no text of its own, leaving the caller to choose what to show.
 */
package me.draviza.latergramme.network

import android.content.Context
import com.ralbelia.android.core.api.errorresume.ErrorType
import com.ralbelia.android.core.api.errorresume.IO
import com.ralbelia.android.core.api.errorresume.InternalServerError
import com.ralbelia.android.core.api.errorresume.NoInternet
import com.ralbelia.android.core.api.errorresume.ServerError
import com.ralbelia.android.core.api.errorresume.ServiceUnavailable
import com.ralbelia.android.core.api.errorresume.Timeout
import com.ralbelia.android.core.api.errorresume.TooManyRequests
import me.draviza.latergramme.R

/**
 * The text shown for a network failure of a given type; null for types without their own text.
 */
class NetworkErrorMessageMapper(private val context: Context) {

    fun getErrorMessage(type: ErrorType): String? = when (type) {
        IO -> context.getString(R.string.io_error_message)
        Timeout -> context.getString(R.string.timeout_error_message)
        NoInternet -> context.getString(R.string.no_internet_error_message)
        // ServerError and InternalServerError share one message. Any type not listed here falls to
        // the else branch and yields null.
        ServerError, InternalServerError -> context.getString(R.string.server_error_error_message)
        ServiceUnavailable -> context.getString(R.string.service_unavailable_error_message)
        TooManyRequests -> context.getString(R.string.io_error_to_many_requests)
        else -> null
    }
}
