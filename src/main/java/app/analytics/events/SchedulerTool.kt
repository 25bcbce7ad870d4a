/*
 * Scheduling tools, each paired with its string value.
 */
package app.analytics.events

enum class SchedulerTool(val value: String) {
    CALENDAR("calendar"),
    DATE_PICKER("date-picker"),
    BEST_TIME_TO_POST("best-time-to-post")
}
