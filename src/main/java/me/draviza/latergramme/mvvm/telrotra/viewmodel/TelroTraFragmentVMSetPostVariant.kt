/*
 * Passes a variant change to the repository for Instagram and Facebook posts, using the post's
 * local id; any other post type is ignored.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.model.FacebookPost
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.Post

internal suspend fun TelroTraFragmentVM.setPostVariantSuspend(post: Post, type: VariantType) {
        when (post) {
            is InstagramPost, is FacebookPost -> {
                postRepository.setPostVariant(
                    variantType = type,
                    postLocalId = post.localId,
                    post = post
                )
            }

            else -> Unit
        }
}
