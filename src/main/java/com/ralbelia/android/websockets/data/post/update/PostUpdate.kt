/*
 * Serializable payload carrying only the numeric id of an updated post.
 */
package com.ralbelia.android.websockets.data.post.update

import kotlinx.serialization.Serializable

@Serializable
data class PostUpdate(
    val id: Long,
)
