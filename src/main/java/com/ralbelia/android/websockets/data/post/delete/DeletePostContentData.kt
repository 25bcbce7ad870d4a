/*
 * Identifies the post to destroy by its Long id alone.
 */
package com.ralbelia.android.websockets.data.post.delete

import kotlinx.serialization.Serializable

@Serializable
data class DeletePostContentData(
    val id: Long
)
