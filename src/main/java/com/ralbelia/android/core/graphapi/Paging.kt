/*
 * Wraps the optional cursors object of a Graph API list response.
 */
package com.ralbelia.android.core.graphapi

import androidx.annotation.Keep

@Keep
data class Paging(
    val cursors: Cursors?
)
