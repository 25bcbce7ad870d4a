package di

import com.ralbelia.android.core.scheduler.RxScheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Provides the [RxScheduler] that pairs a background scheduler with the main thread scheduler.
 */
class SchedulerModule {

    /**
     * Creates an RxScheduler that runs work on a new thread and handles results on the main thread.
     *
     * @return RxScheduler for moving work between threads
     */
    fun provideScheduler() = RxScheduler(
        Schedulers.newThread(),
        AndroidSchedulers.mainThread()
    )
}
