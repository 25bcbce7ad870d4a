/*
 * Serializable envelope pairing an event name, default update_post, with its update data.
 */
package com.ralbelia.android.websockets.data.post.update

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePostContent(
    val name: String = "update_post",
    val data: UpdatePostContentData,
)
