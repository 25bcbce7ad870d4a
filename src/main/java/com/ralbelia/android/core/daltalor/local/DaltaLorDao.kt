/*
 * Room DAO for the DaltaLorEntity table. Inserts and deletes are suspend calls, all captions come
 * as a Flow with the newest first, and there is a plain lookup by id.
 */
package com.ralbelia.android.core.daltalor.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralbelia.android.core.daltalor.local.entity.DaltaLorEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DaltaLorDao {
    /**
     * Returns the row id of the row that was written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCaption(savedCaption: DaltaLorEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCaptions(savedCaptions: List<DaltaLorEntity>)

    @Query("DELETE FROM DaltaLorEntity")
    suspend fun deleteAllCaptions()

    @Query("DELETE FROM DaltaLorEntity WHERE id = :captionId")
    suspend fun deleteCaption(captionId: Long)

    /**
     * Room emits a fresh list whenever the table changes.
     */
    @Query("SELECT * FROM DaltaLorEntity ORDER BY createdAt DESC")
    fun getCaptions(): Flow<List<DaltaLorEntity>>

    /**
     * Not suspend, so it runs on the calling thread; it returns null when no row has that id.
     */
    @Query("SELECT * FROM DaltaLorEntity WHERE id = :captionId")
    fun getCaption(captionId: Int): DaltaLorEntity?
}
