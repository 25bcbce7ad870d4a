/*
 * Holds one value that getContentIfNotHandled returns once, giving null afterwards. The method is
 * synchronized, and peekContent always returns the value.
 */
package app.utils

class Event<out T>(private val content: T) {

    private var handled: Boolean = false

    @Synchronized
    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }

    fun peekContent(): T = content
}
