/*
 * Holds the RxJava schedulers callers use to choose threads; newThread and mainThread are fixed at
 * construction, while computationThread can be replaced at any time.
 */
package com.ralbelia.android.core.scheduler

import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class RxScheduler(
    val newThread: Scheduler = Schedulers.newThread(),
    val mainThread: Scheduler = AndroidSchedulers.mainThread()
) {
    var computationThread: Scheduler = Schedulers.computation()

    constructor(
        newThread: Scheduler = Schedulers.newThread(),
        mainThread: Scheduler = AndroidSchedulers.mainThread(),
        computationThread: Scheduler = Schedulers.computation()
    ) : this(newThread, mainThread) {
        // This runs after the primary constructor, so the property is replaced with the given
        // value.
        this.computationThread = computationThread
    }
}
