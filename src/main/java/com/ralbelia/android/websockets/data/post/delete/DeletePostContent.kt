/*
 * Serializable message, named "destroy_post" by default, carrying the post to delete.
 */
package com.ralbelia.android.websockets.data.post.delete

import kotlinx.serialization.Serializable

@Serializable
data class DeletePostContent(
    val name: String = "destroy_post",
    val data: DeletePostContentData
)
