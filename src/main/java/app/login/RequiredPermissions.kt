/*
 * Names of permissions to request, typed as read or publish so login picks the matching request
 * call.
 */
package app.login

sealed class RequiredPermissions(val names: List<String>) {

    class ReadPermissions(permissionsNames: List<String>) :
        RequiredPermissions(permissionsNames)

    class PublishPermissions(permissionsNames: List<String>) :
        RequiredPermissions(permissionsNames)
}
