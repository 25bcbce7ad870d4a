/*
 * Carries a draft's local id, profile id and post type string, and maps them to DraftedPostData.
 */
package com.ralbelia.android.core.post.local.entity

import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.model.DraftedPostData

data class DraftPostEntityData(
    val localId: Long,
    val socialProfileId: Long,
    val postType: String,
) {
    /**
     * postType is non-null here, so it is always parsed.
     */
    fun asDomainModel() = DraftedPostData(
        localId = localId,
        socialProfileId = socialProfileId,
        postType = PostType.fromString(postType),
    )
}
