package com.ralbelia.android.core.daltalor.domain

import com.ralbelia.android.core.daltalor.local.DaltaLorDao
import com.ralbelia.android.core.daltalor.remote.DaltaLorRemoteDatasource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DaltaLorRepositoryImpl(
    private val daltaLorDao: DaltaLorDao,
    private val remoteDataSource: DaltaLorRemoteDatasource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DaltaLorRepository {

    override suspend fun deleteAllCaptions() = withContext(ioDispatcher) {
        daltaLorDao.deleteAllCaptions()
    }
}
