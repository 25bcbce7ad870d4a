/*
 * Identifies a draft post by its local id, its owning social profile and its post type. It maps
 * these to DraftPostEntityData, storing the type as a string.
 */
package com.ralbelia.android.core.post.domain.model

import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.local.entity.DraftPostEntityData

data class DraftedPostData(
    val localId: Long,
    val socialProfileId: Long,
    val postType: PostType
) {
    fun asLocalModel(): DraftPostEntityData {
        return DraftPostEntityData(
            localId = localId,
            socialProfileId = socialProfileId,
            postType = postType.toString()
        )
    }
}
