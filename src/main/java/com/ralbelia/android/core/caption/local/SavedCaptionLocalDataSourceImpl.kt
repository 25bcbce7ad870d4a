/*
 * Implements caption storage by passing each call to the DAO, which is fetched once from the
 * database when the object is built. Most suspend methods switch to the injected dispatcher, IO by
 * default, before calling the DAO. getCaptions returns the DAO's Flow unchanged, and deleteCaption
 * widens the Int id to the Long that its query takes.
 */
package com.ralbelia.android.core.caption.local

import com.ralbelia.android.core.caption.local.entity.SavedCaptionEntity
import com.ralbelia.android.core.database.LaterDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class SavedCaptionLocalDataSourceImpl(
    laterDatabase: LaterDatabase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
): SavedCaptionLocalDataSource {
    private val captionDao = laterDatabase.captionDao()

    override suspend fun deleteAllCaptions() =
        withContext(ioDispatcher){
            captionDao.deleteAllCaptions()
        }

    override suspend fun deleteCaption(captionId: Int) =
        captionDao.deleteCaption(captionId.toLong())

    /**
     * The switch is needed because the DAO lookup is not a suspend function and would otherwise
     * block the caller's thread.
     */
    override suspend fun getCaption(captionId: Int): SavedCaptionEntity? =
        withContext(ioDispatcher) {
            captionDao.getCaption(captionId)
        }

    override fun getCaptions(): Flow<List<SavedCaptionEntity>> =
        captionDao.getCaptions()

    override suspend fun saveCaption(savedCaption: SavedCaptionEntity): Long =
        withContext(ioDispatcher) {
            captionDao.insertCaption(savedCaption)
        }

    override suspend fun saveCaptions(savedCaptions: List<SavedCaptionEntity>) =
        withContext(ioDispatcher) {
            captionDao.insertCaptions(savedCaptions)
        }
}
