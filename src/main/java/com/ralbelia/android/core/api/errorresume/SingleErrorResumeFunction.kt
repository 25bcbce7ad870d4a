/*
 * Error-resume mapper for Single streams, re-emitting each failure as its translated
 * LaterNetworkException through Single.error.
 */
package com.ralbelia.android.core.api.errorresume

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class SingleErrorResumeFunction<T> : Function<Throwable, SingleSource<T>> {
    override fun apply(t: Throwable): SingleSource<T> {
        return Single.error(t.toLaterNetworkException())
    }
}
