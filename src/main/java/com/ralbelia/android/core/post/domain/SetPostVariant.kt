/*
 * Stores a variant type for a saved post found by postLocalId: Instagram posts update the
 * Instagram variant, and every other post type goes to the Facebook variant update.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.android.core.post.domain.model.Post

suspend fun PostRepositoryImpl.setPostVariant(
    post: Post,
    variantType: VariantType,
    postLocalId: Long
) {
    if (post is InstagramPost) {
        localDataSource.updateInstagramVariant(variantType, postLocalId)
    } else {
        localDataSource.updateFacebookVariant(variantType, postLocalId)
    }
}
