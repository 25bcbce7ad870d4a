/*
 * Holds optional before and after cursors for paging Graph API lists.
 */
package com.ralbelia.android.core.graphapi

import androidx.annotation.Keep

@Keep
data class Cursors(
    val after: String?,
    val before: String?
)
