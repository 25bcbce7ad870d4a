package app.exception

/**
 * Suppressing strategy uses Java 7 "Suppressed exception" for attaching [exception] to [cause].
 */

internal open class SuppressingStrategy : qd.a_2() {

    /**
     * cause keeps its identity. addSuppressed rejects exception if it is cause itself.
     */
    override fun a(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

}
