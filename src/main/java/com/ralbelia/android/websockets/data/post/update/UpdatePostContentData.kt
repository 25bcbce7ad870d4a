/*
 * Wraps the post update; it is serialized under key "gram", not "content".
 */
package com.ralbelia.android.websockets.data.post.update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdatePostContentData(
    @SerialName("gram") val content: PostUpdate,
)
