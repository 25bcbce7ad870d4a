/*
 * Tells whether a collection of permissions holds every required name; an empty required list is
 * never missing.
 */
package app.login

internal class PermissionChecker(private val required: List<String>) {

    fun containsAllRequired(permissions: Collection<String>): Boolean = required.all {
        it in permissions
    }

    fun isMissing(permissions: Collection<String>): Boolean = !containsAllRequired(permissions)
}
