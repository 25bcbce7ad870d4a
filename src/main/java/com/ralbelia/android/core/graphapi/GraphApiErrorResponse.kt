/*
 * Top-level JSON envelope whose error key holds the Graph API error.
 */
package com.ralbelia.android.core.graphapi

import androidx.annotation.Keep

@Keep
data class GraphApiErrorResponse(
        val error: Error
)
