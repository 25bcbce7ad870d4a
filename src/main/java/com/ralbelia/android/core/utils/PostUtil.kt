/*
 * Decides whether a post counts as a reel for this check: Instagram reels count only when
 * auto-published, Facebook reels always count, and any other type gives false.
 */
package com.ralbelia.android.core.utils

import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.Post

class PostUtil {
    fun checkPostForReels(post: Post): Boolean {
        if (post is InstagramPost) {
            if (post.isReel && post.isAutoPublish) return true
        }
        if (post is FacebookPost) {
            if (post.isReel) return true
        }

        return false
    }
}
