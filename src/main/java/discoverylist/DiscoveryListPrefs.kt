/*
 * Wraps the given SharedPreferences in one PreferenceStoreImpl and binds a stored value to each
 * tour key: eight flags and one integer skip counter. Each flag has a method that sets it with
 * set(true) and one that reads it back. No method here sets a flag back to false or lowers the
 * counter. Reads turn a null value into false or 0, so an unset value reads the same as its
 * default.
 */
package discoverylist

import android.content.SharedPreferences
import app.prefs.PreferenceStoreImpl

/**
 * The "discovery_list" preferences: progress through the onboarding tour (started, each task and
 * info card done, completed) and how often a task was skipped.
 */
class DiscoveryListPrefs(preferences: SharedPreferences) {

    /**
     * All fields below come from this one store, each bound to its key with the default given
     * after the key.
     */
    private val store = PreferenceStoreImpl(preferences)

    private val tourStarted = store.getBoolean("on_boarding_tour_started", false)
    private val tourCompleted = store.getBoolean("on_boarding_tour_completed", false)
    /**
     * Only skipOnBoardingTourTask writes this counter, and it starts at 0.
     */
    private val tasksSkipped = store.getInt("on_boarding_tour_tasks_skipped", 0)
    private val uploadMediaTask = store.getBoolean("on_boarding_tour_upload_media_task", false)
    private val schedulePostTask = store.getBoolean("on_boarding_tour_schedule_post_task", false)
    private val goToScheduleTask = store.getBoolean("on_boarding_tour_go_to_schedule_task", false)
    private val mediaInfoCard = store.getBoolean("on_boarding_tour_media_info_card", false)
    private val scheduleInfoCard = store.getBoolean("on_boarding_tour_schedule_info_card", false)
    private val trendsInfoCard = store.getBoolean("on_boarding_tour_trends_info_card", false)

    /**
     * get() can return null; comparing with true reads null as not started, and the other flag
     * checks work the same way.
     */
    fun isOnBoardingTourStarted(): Boolean = tourStarted.get() == true

    fun startOnBoardingTour() = tourStarted.set(true)

    fun isOnBoardingTourCompleted(): Boolean = tourCompleted.get() == true

    fun onBoardingTourCompleted() = tourCompleted.set(true)

    /**
     * Reads the count through numberOfTimesOnBoardingTourTaskSkipped and stores one more, so a
     * null count is treated as 0 and becomes 1, and a count of 2 becomes 3.
     */
    fun skipOnBoardingTourTask() = tasksSkipped.set(numberOfTimesOnBoardingTourTaskSkipped() + 1)

    /**
     * The elvis turns a null stored value into 0, the same as the default given to the store.
     */
    fun numberOfTimesOnBoardingTourTaskSkipped(): Int = tasksSkipped.get() ?: 0

    fun onBoardingTourMediaUploadTaskCompleted() = uploadMediaTask.set(true)

    fun isOnBoardingTourUploadMediaTaskCompleted(): Boolean = uploadMediaTask.get() == true

    fun onBoardingTourSchedulePostTaskCompleted() = schedulePostTask.set(true)

    fun isOnBoardingTourSchedulePostTaskCompleted(): Boolean = schedulePostTask.get() == true

    fun onBoardingTourGoToScheduleTaskCompleted() = goToScheduleTask.set(true)

    fun isOnBoardingTourGoToScheduleTaskCompleted(): Boolean = goToScheduleTask.get() == true

    fun onBoardingTourMediaInfoCardComplete() = mediaInfoCard.set(true)

    fun isMediaInfoCardTourComplete(): Boolean = mediaInfoCard.get() == true

    fun onBoardingTourScheduleInfoCardCompleted() = scheduleInfoCard.set(true)

    fun isScheduleInfoCardTourComplete(): Boolean = scheduleInfoCard.get() == true

    fun onBoardingTourTrendsInfoCardCompleted() = trendsInfoCard.set(true)

    fun isTrendsInfoCardTourComplete(): Boolean = trendsInfoCard.get() == true
}
