/*
 * Extension predicates that classify a Post by its concrete type and flags. Only InstagramPost and
 * FacebookPost can be feed or reel, and showTallThumbnails combines isTikTok and isReel.
 */
package com.ralbelia.android.core.utils

import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.Post
import com.ralbelia.android.core.post.domain.model.TikTokPost

fun Post.isFeed(): Boolean {
    // Any other post type, including TikTokPost, is neither feed nor reel.
    return when {
        this is InstagramPost && !isReel -> true
        this is FacebookPost && !isReel -> true
        else -> false
    }
}

fun Post.isReel(): Boolean {
    return when {
        this is InstagramPost && isReel -> true
        this is FacebookPost && isReel -> true
        else -> false
    }
}

fun Post.isTikTok(): Boolean {
    return this is TikTokPost
}

fun Post.isAutoPub(): Boolean {
    // Auto-publish is reported only for Instagram posts; every other type gives false.
    return when(this) {
        is InstagramPost -> isAutoPublish
        else -> false
    }
}

fun Post.showTallThumbnails(): Boolean = isTikTok() || isReel()
