/*
 * Error-resume mapper for Completable streams: fails with the LaterNetworkException that
 * toLaterNetworkException derives from any Throwable.
 */
package com.ralbelia.android.core.api.errorresume

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class CompletableErrorResumeFunction : Function<Throwable, CompletableSource> {

    override fun apply(t: Throwable): CompletableSource {
        return Completable.error(t.toLaterNetworkException())
    }
}
