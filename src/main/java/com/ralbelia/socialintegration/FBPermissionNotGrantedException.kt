/*
 * Unchecked exception that carries a RequiredPermissions value together with its message.
 */
package com.ralbelia.socialintegration

import app.login.RequiredPermissions

class FBPermissionNotGrantedException(
    val permissions: RequiredPermissions,
    message: String,
) : RuntimeException(message)
