/*
 * Base for filter issues; key names the kind and isBlocking decides between blocker and warning.
 */
package app.upload.filter

sealed class FilterIssue {

    abstract val key: String

    abstract val isBlocking: Boolean

}
