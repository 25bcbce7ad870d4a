/*
 * Declares lock and unlock. create returns a CancellableLock only when both the cancel check and
 * the interrupt handler are non-null; otherwise it returns a plain BaseLock.
 */
package app.locking

interface LockFactory {
    fun lock()

    fun unlock()

    companion object Factory {
        fun create(
            checkCancelled: Runnable?,
            interruptedHandler: ((InterruptedException) -> Unit)?
        ): BaseLock {
            return if (checkCancelled == null || interruptedHandler == null) BaseLock() else CancellableLock(
                checkCancelled,
                interruptedHandler
            )
        }
    }
}
