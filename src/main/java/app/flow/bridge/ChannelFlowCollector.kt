package app.flow.bridge

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.channels.SendChannel

/**
 * Gelen her değeri verilen kanala gönderen FlowCollector; gönderim askıya
 * alındığında emit de askıya alınır.
 */
internal class ChannelFlowCollector<T>(
    private val channel: SendChannel<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) = channel.send(value)
}
