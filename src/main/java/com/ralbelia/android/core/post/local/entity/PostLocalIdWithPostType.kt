/*
 * Pairs a post's local id with its type as a PostType value.
 */
package com.ralbelia.android.core.post.local.entity

import com.ralbelia.android.core.post.PostType

data class PostLocalIdWithPostType(
    val localId: Long,
    val postType: PostType
)
