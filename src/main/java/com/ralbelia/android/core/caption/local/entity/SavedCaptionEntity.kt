/*
 * Maps one row of the savedCaptions table. Room assigns captionId when a row is inserted with 0.
 */
package com.ralbelia.android.core.caption.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ralbelia.android.core.caption.domain.model.SavedCaption

@Entity(tableName = "savedCaptions")
data class SavedCaptionEntity(
    @PrimaryKey(autoGenerate = true)
    val captionId:     Int,
    val clusterId:     Long?,
    val groupId:       Int,
    val userId:        Int,
    val title:         String,
    val content:       String,
    val timesUsed:     Int?,
    val lastUsedTime:  Long?,
    val createdTime:   Long?
) {
    /**
     * Arguments are passed by position, so reordering fields in either class would silently swap
     * values of matching types.
     */
    fun asDomainModel() = SavedCaption(
        captionId, clusterId, groupId, userId, title, content, timesUsed, lastUsedTime, createdTime
    )
}
