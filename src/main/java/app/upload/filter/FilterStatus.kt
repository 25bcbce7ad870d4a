/*
 * Three singleton outcomes a file can have: skipped, failed or passed.
 */
package app.upload.filter

sealed class FilterStatus {
    object SkippedStatus : FilterStatus()
    object FailedStatus : FilterStatus()
    object PassedStatus : FilterStatus()
}
