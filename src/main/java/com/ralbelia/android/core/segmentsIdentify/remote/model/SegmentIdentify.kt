/*
 * Bundles a User and its SegmentAccount into one read-only value.
 */
package com.ralbelia.android.core.segmentsIdentify.remote.model

import com.ralbelia.android.core.models.User

data class SegmentIdentify(
    val user: User,
    val account: SegmentAccount
)
