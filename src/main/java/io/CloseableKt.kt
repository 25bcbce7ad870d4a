/*
 * Closes a nullable resource. When cause is set, a failure during close is added to cause as
 * suppressed rather than thrown.
 */
package io

import java.io.Closeable

fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {
    }
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
