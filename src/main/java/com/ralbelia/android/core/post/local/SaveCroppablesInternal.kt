/*
 * Calls deleteCroppables before inserting each given croppable in order, so an empty list only
 * runs the delete.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.local.entity.CroppableEntity

internal suspend fun PostLocalDataSourceImpl.saveCroppablesInternal(
    croppables: List<CroppableEntity>
) {
    postDao.deleteCroppables()
    croppables.forEach {
        postDao.insertCroppable(it)
    }
}
