package app.exception

import kotlin.internal.PlatformImplementations

/**
 * Suppressing strategy uses Java 7 "Suppressed exception" for attaching [exception] to [cause].
 */

internal open class SuppressingStrategy : PlatformImplementations() {

    /**
     * cause keeps its identity. addSuppressed rejects exception if it is cause itself.
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

}
