/*
 * Marks where a post deletion applies: locally, remotely, or both.
 */
package com.ralbelia.android.core.post.domain.model

data class PostDeleteModel(
    val fromLocal: Boolean,
    var fromRemote: Boolean,
)
