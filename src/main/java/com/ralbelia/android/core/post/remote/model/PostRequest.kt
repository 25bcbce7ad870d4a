/*
 * Gson request body that sends one post under the "gram" key.
 */
package com.ralbelia.android.core.post.remote.model

import com.google.gson.annotations.SerializedName

data class PostRequest(
    @SerializedName("gram")
    val post: PostRemote
)
