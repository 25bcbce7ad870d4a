/*
 * Implements local label storage on the database's label DAO. Each write and each single lookup is
 * wrapped in withContext on the injected dispatcher, so callers may invoke them from any
 * coroutine. The list queries return the DAO's flows unchanged, with no dispatcher switch in this
 * class.
 */
package com.ralbelia.android.core.label.local

import com.ralbelia.android.core.database.LaterDatabase
import com.ralbelia.android.core.label.local.entity.LabelEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LabelLocalDataSourceImpl(
    laterDatabase: LaterDatabase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : LabelLocalDataSource {

    /**
     * The DAO is taken from the database once, at construction, and shared by every method.
     */
    private val labelDao = laterDatabase.labelDao()

    override suspend fun saveLabel(label: LabelEntity) =
        withContext(ioDispatcher) {
            labelDao.insertLabel(label)
        }

    override suspend fun saveLabels(labels: List<LabelEntity>) {
        withContext(ioDispatcher) {
            labelDao.insertLabels(labels)
        }
    }

    /**
     * Returned directly; the query runs only when the flow is collected.
     */
    override fun getSystemLabels() = labelDao.getLabels(true)

    override fun getPersonalLabels() = labelDao.getLabels(false)

    override fun getLabels() = labelDao.getLabels()

    /**
     * The DAO method is blocking, so this switch keeps the lookup off the caller's thread.
     */
    override suspend fun getLabel(labelId: Int) =
        withContext(ioDispatcher) {
            labelDao.getLabel(labelId)
        }

    override suspend fun deleteLabel(labelId: Int) {
        withContext(ioDispatcher) {
            labelDao.deleteLabel(labelId)
        }
    }

    override suspend fun deleteAllLabels() {
        withContext(ioDispatcher) {
            labelDao.deleteAllLabels()
        }
    }
}
