/*
 * Enumerates two deletion scopes, LOCAL and LOCAL_REMOTE, with no behaviour attached to either.
 */
package com.ralbelia.android.core.utils

enum class DeletionFlag {
    LOCAL,
    LOCAL_REMOTE,
}
