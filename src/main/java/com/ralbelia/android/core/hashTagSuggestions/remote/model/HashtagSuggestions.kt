/*
 * Holds one suggested hashtag with its score, post count and flags; selection is mutable
 * client-side state.
 */
package com.ralbelia.android.core.hashTagSuggestions.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HashtagSuggestions(
    val hashtag: String,
    val score: Double,
    @SerializedName("num_posts") val numPosts: Int,
    val unviewable: Boolean,
    val banned: Boolean,
    val relevance: String,
    @Expose(serialize = false)
    var selection: Boolean = false
)
