package app.flow.bridge

import kotlinx.coroutines.flow.FlowCollector
import channels.y_2

/**
 * Gelen her değeri verilen kanala gönderen FlowCollector; gönderim askıya
 * alındığında emit de askıya alınır.
 */
internal class ChannelFlowCollector<T>(
    private val channel: y_2<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) = channel.e(value)
}
