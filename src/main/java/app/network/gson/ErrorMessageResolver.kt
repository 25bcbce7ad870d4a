package app.network.gson

import android.content.Context
import me.draviza.latergramme.R

/**
 * The message shown for an error type that came without text: the type codes that the network
 * callbacks put into DisplayableError and ErrorEnvelop. A type with no message gives "".
 */
class ErrorMessageResolver(private val context: Context) {

    fun resolve(type: Int): String {
        val message = when (type) {
            1 -> R.string.unexpected_error_message
            2 -> R.string.timeout_error_message
            3 -> R.string.no_internet_error_message
            4 -> R.string.io_error_message
            5, 7 -> R.string.server_error_error_message
            6 -> R.string.service_unavailable_error_message
            8 -> R.string.io_error_to_many_requests
            else -> return ""
        }
        return context.getString(message)
    }
}
