/*
 * Carries label data on the model side and converts it to LabelEntity; the two conversions copy
 * every field, so a round trip keeps all values.
 */
package com.ralbelia.android.core.media.remote.model

import com.ralbelia.android.core.media.local.entity.LabelEntity

data class Label(
    val id: Long,
    val title: String,
    val groupId: Long,
    val taggedCount: Int,
    val tagName: String
) {
    /**
     * The named arguments map id back to labelId.
     */
    fun asLocalModel(): LabelEntity =
        LabelEntity(
            labelId = id,
            title = title,
            groupId = groupId,
            taggedCount = taggedCount,
            tagName = tagName
        )
}
