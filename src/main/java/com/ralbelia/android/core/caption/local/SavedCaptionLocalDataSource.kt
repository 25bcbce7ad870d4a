/*
 * Defines the caption storage operations that callers use in place of the Room DAO directly.
 */
package com.ralbelia.android.core.caption.local

import com.ralbelia.android.core.caption.local.entity.SavedCaptionEntity
import kotlinx.coroutines.flow.Flow

interface SavedCaptionLocalDataSource {
    fun getCaptions(): Flow<List<SavedCaptionEntity>>
    suspend fun getCaption(captionId: Int): SavedCaptionEntity?
    suspend fun deleteCaption(captionId: Int)
    suspend fun deleteAllCaptions()
    suspend fun saveCaption(savedCaption: SavedCaptionEntity): Long
    suspend fun saveCaptions(savedCaptions: List<SavedCaptionEntity>)
}
