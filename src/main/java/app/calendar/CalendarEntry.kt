/*
 * Calendar item with image or caption content. Its display and status flags are all computed once,
 * at construction, from its fields and the current clock.
 */
package app.calendar

data class CalendarEntry(
    override val id: Int,
    override val time: CalendarTime,
    val imageUrl: String,
    val refreshTime: Long,
    val enabled: Boolean,
    val iconTopLeft: Int?,
    val iconTopRight: Int?,
    val caption: String?,
    val createdAt: Long?,
    val isDraft: Boolean
) : CalendarDrawable {
    private val recentThresholdSeconds = 60
    val captionOnly: Boolean = imageUrl.isEmpty() && caption != null
    /**
     * True when createdAt, in seconds, is under 60 seconds before now; a null createdAt gives
     * false.
     */
    val draftTooRecent: Boolean = createdAt?.let {
        System.currentTimeMillis() / 1000 - it < recentThresholdSeconds
    } ?: false
    val hasNoContent = !captionOnly && imageUrl.isEmpty()
    val visible = enabled && !hasNoContent
    val timeIndex = time.minuteOfDay
    override val timeInMillis = time.timeInMillis
    /**
     * Fixed at construction, so this and the two flags below do not change as time passes.
     */
    private val alreadyHappened = System.currentTimeMillis() >= timeInMillis
    val isExpiredAndDisabled = alreadyHappened && !isDraft && !enabled
    val isUpcomingAndDisabled = !alreadyHappened && !isDraft && !enabled
}
