/*
 * Gson response body that reads one post from the "gram" key.
 */
package com.ralbelia.android.core.post.remote.model

import com.google.gson.annotations.SerializedName

data class PostResponse(
    @SerializedName("gram")
    val post: PostRemote
)
