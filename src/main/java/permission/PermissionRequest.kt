package permission

/**
 * What to do once PermissionFragment has asked for permissions: [onGranted] when all are granted,
 * [onShowRationale] when the user should first be told why, [onDenied] when the request is
 * refused. A missing handler does nothing.
 */
class PermissionRequest(
    val onGranted: () -> Unit,
    onShowRationale: (() -> Unit)? = null,
    onDenied: (() -> Unit)? = null
) {
    val onShowRationale: () -> Unit = onShowRationale ?: {}

    val onDenied: () -> Unit = onDenied ?: {}
}
