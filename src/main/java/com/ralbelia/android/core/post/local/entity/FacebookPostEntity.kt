/*
 * Links a local post to its Facebook variant string, FEED by default.
 */
package com.ralbelia.android.core.post.local.entity

import com.ralbelia.android.core.post.VariantType

data class FacebookPostEntity(
    var postLocalId: Long = 0,
    val postVariant: String = VariantType.FEED.toString(),
)
