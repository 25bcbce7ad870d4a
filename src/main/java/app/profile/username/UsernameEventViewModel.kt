/*
 * Holds rendezvous channels for username confirm and cancel events and for close navigation. Each
 * send suspends until a receiver takes the value.
 */
package app.profile.username

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel

class UsernameEventViewModel : ViewModel() {

    inner class ConfirmCancelChannels {
        val confirmChannel: Channel<String> = Channel()
        val cancelChannel: Channel<String> = Channel()
    }

    enum class CloseEvent {
        CLOSED
    }

    inner class CloseChannel {
        val closeEvents: Channel<CloseEvent> = Channel()
    }

    val usernameInputs: ConfirmCancelChannels = ConfirmCancelChannels()

    val navigation: CloseChannel = CloseChannel()

}
