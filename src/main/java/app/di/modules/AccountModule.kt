/*
 * Factory functions that build the account-side alert manager and the time-slot network stack.
 * provideTimeSlotApi wraps a Retrofit proxy in a TimeSlotService, and that result is what
 * provideTimeSlotRepository takes, so the API is built first. Every call creates a new instance,
 * and nothing is cached here.
 */
package app.di.modules

import android.os.Build
import app.draravik.data.TimeSlotRepository
import app.draravik.data.TimeSlotRepositoryImpl
import com.ralbelia.android.core.account.domain.AlertManager
import com.ralbelia.android.core.account.domain.AlertManagerImpl
import com.ralbelia.android.core.common.CurrentTimeProvider
import com.ralbelia.android.core.draravik.domain.TimeSlotApi
import com.ralbelia.android.core.draravik.domain.TimeSlotService
import com.ralbelia.android.core.scheduler.RxScheduler
import retrofit2.Retrofit
import onboarding.OnBoardingPrefs

object AccountModule {
  fun provideAlertManager(
    onBoardingPrefs: OnBoardingPrefs,
    currentTimeProvider: CurrentTimeProvider
  ): AlertManager {
    // The device's API level is read when this is called and passed to the manager along with the
    // prefs and the clock.
    return AlertManagerImpl(
      onBoardingPrefs,
      currentTimeProvider,
      Build.VERSION.SDK_INT
    )

  }
  
  fun provideTimeSlotRepository(
    api: TimeSlotApi
  ): TimeSlotRepository {
    return TimeSlotRepositoryImpl(api)
  }

  /**
   * Builds the service from the retrofit.create result for TimeSlotApi and the given scheduler.
   */
  fun provideTimeSlotApi(retrofit: Retrofit, rxScheduler: RxScheduler): TimeSlotApi {
    return TimeSlotService(
      retrofit.create(TimeSlotApi::class.java),
      rxScheduler
    )
  }
}
