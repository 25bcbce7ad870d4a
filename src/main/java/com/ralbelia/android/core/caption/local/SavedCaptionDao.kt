/*
 * Declares the Room queries on the savedCaptions table. They cover replace-on-conflict inserts,
 * deletes by captionId or of every row, one lookup by id, and an observable list of all rows.
 */
package com.ralbelia.android.core.caption.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralbelia.android.core.caption.local.entity.SavedCaptionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SavedCaptionDao {
    /**
     * REPLACE removes any row with the same captionId before inserting. The returned Long is the
     * new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCaption(savedCaption: SavedCaptionEntity): Long

    @Query("DELETE FROM savedCaptions WHERE captionId = :captionId")
    suspend fun deleteCaption(captionId: Long)

    /**
     * Not suspend, so it runs on the calling thread. It returns null when no row has this
     * captionId.
     */
    @Query("SELECT * FROM savedCaptions WHERE captionId = :id")
    fun getCaption(id: Int): SavedCaptionEntity?

    @Query("SELECT * FROM savedCaptions")
    fun getCaptions(): Flow<List<SavedCaptionEntity>>

    @Query("DELETE FROM savedCaptions")
    suspend fun deleteAllCaptions()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCaptions(savedCaptions: List<SavedCaptionEntity>)
}
