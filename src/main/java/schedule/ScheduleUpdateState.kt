package schedule

/**
 * Outcome of picking a new schedule time in the composer: the time was stored on the post, or it
 * lies in the past and was not stored.
 */
sealed class ScheduleUpdateState {
    data class Ready(val time: Long) : ScheduleUpdateState()
    object InPast : ScheduleUpdateState()
}
