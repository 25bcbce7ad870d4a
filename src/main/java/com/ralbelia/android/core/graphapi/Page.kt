package com.ralbelia.android.core.graphapi

import androidx.annotation.Keep

/**
 * The page linked to a place; FIELD_PAGE asks only for its id.
 */
@Keep
data class Page(
    val id: String,
)
