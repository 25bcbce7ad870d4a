/*
 * Activity-level factories: a cast to AppCompatActivity, a navigator bound to that activity, and
 * the same time-slot repository and API construction as AccountModule. The cast's result is what
 * provideActivityPresenter takes.
 */
package app.di.modules

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.draravik.data.TimeSlotRepository
import app.draravik.data.TimeSlotRepositoryImpl
import com.ralbelia.android.core.draravik.domain.TimeSlotApi
import com.ralbelia.android.core.draravik.domain.TimeSlotService
import com.ralbelia.android.core.scheduler.RxScheduler
import retrofit2.Retrofit
import share.MediaViewNavigator

object DraraVikModule {
    /**
     * Throws ClassCastException when the activity is not an AppCompatActivity.
     */
    fun asAppCompatActivity(activity: Activity): AppCompatActivity = activity as AppCompatActivity

    fun provideActivityPresenter(activity: AppCompatActivity): MediaViewNavigator {
        return MediaViewNavigator.ActivityNavigator(activity)
    }

    fun provideTimeSlotRepository(
            api: TimeSlotApi
    ): TimeSlotRepository {
        return TimeSlotRepositoryImpl(api)
    }

    /**
     * rxScheduler is handed to the service together with the TimeSlotApi object that retrofit.create
     * returns.
     */
    fun provideTimeSlotApi(retrofit: Retrofit, rxScheduler: RxScheduler): TimeSlotApi {
        // TimeSlotService is itself a TimeSlotApi that wraps the Retrofit-generated one.
        return TimeSlotService(retrofit.create(TimeSlotApi::class.java), rxScheduler)
    }
}
