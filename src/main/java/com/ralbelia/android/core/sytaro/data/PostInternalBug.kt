/*
 * Logs the given cause as an error as soon as it is built.
 */
package com.ralbelia.android.core.sytaro.data

import logging.AppLogger

class PostInternalBug(cause: Throwable) : DraftPostError() {
    init {
        AppLogger.logError(cause)
    }
}
