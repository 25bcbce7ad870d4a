package retry

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * For retryWhen: decides for each error of a request whether to run the request again, at most
 * [maxRetries] times per subscription.
 */
abstract class RetryService(
    private val maxRetries: Int = 1
) : Function<Observable<Throwable>, ObservableSource<*>> {

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
        var attempts = 0
        return errors.flatMap { error ->
            if (attempts++ < maxRetries) retryAfter(error) else Observable.error<Any>(error)
        }
    }

    /** Emits to run the request again, or fails with the error to give up. */
    protected abstract fun retryAfter(error: Throwable): Observable<*>
}
