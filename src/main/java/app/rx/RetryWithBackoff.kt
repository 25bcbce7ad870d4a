package app.rx

import java.util.concurrent.TimeUnit
import kotlin.math.pow
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

// Pairs each emission with an attempt number from 1 to 5 and waits 2^attempt seconds for it
class RetryWithBackoff : Function<Observable<*>, ObservableSource<*>> {
  /**
   * Attempts 1 to 5 wait 2, 4, 8, 16 and 32 seconds, 62 seconds in all.
   */
  override fun apply(observable: Observable<*>): ObservableSource<*> =
      observable.zipWith(Observable.range(1, 5)) { _: Any, attempt: Int -> attempt }
          .flatMap { repeatAttempt: Int ->
            Observable.timer(2.0.pow(repeatAttempt).toLong(), TimeUnit.SECONDS)
          }

  companion object
}
