/*
 * Schedule view kinds, each paired with its string value.
 */
package app.analytics.events

enum class ScheduleViewType(val value: String) {
    LIST("list"),
    PREVIEW("preview"),
    CALENDAR("calendar"),
    READY_TO_POST("ready_to_post"),
    ;

    companion object {
        /**
         * Maps a string back to its constant, so "ready_to_post" gives READY_TO_POST; any other
         * text, including a different case, throws IllegalArgumentException.
         */
        fun fromValue(text: String) = when(text) {
            LIST.value -> LIST
            PREVIEW.value -> PREVIEW
            CALENDAR.value -> CALENDAR
            READY_TO_POST.value -> READY_TO_POST
            else -> throw IllegalArgumentException("Unknown ScheduleAnalyticsViewType: '$text'")
        }
    }
}
