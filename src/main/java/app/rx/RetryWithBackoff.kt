package app.rx

import java.util.concurrent.TimeUnit
import kotlin.math.pow
import oc.i_2
import oc.l_2
import tc.g_2

// Pairs each emission with an attempt number from 1 to 5 and waits 2^attempt seconds for it
class RetryWithBackoff : g_2<i_2<*>, l_2<*>> {
  /**
   * Attempts 1 to 5 wait 2, 4, 8, 16 and 32 seconds, 62 seconds in all.
   */
  override fun apply(observable: i_2<*>): l_2<*> =
      observable.g0(i_2.M(1, 5)) { _: Any, attempt: Int -> attempt }
          .x { repeatAttempt: Int ->
            i_2.Z(2.0.pow(repeatAttempt).toLong(), TimeUnit.SECONDS)
          }

  companion object
}
