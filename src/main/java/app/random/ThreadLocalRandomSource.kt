/*
 * Random source backed by the calling thread's ThreadLocalRandom; nextInt draws from from
 * inclusive to until exclusive and throws if from >= until.
 */
package app.random

import java.util.concurrent.ThreadLocalRandom
import random.RandomSource

class ThreadLocalRandomSource : RandomSource() {
    // Uses built-in ThreadLocalRandom
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()

    override fun nextInt(
        from: Int,
        until: Int,
    ): Int = ThreadLocalRandom.current().nextInt(from, until)
}
