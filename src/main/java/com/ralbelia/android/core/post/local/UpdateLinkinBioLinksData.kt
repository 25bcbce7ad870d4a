/*
 * Applies link-in-bio link changes: it first deletes the removed rows by localId, then writes each
 * remaining link. Links that already have a localId are updated; the others are matched by their
 * remote linkId and either updated or inserted.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.local.entity.LinkinBioPostDataLinkEntity

internal suspend fun PostLocalDataSourceImpl.updateLinkinBioLinksData(
    linksToRemove: List<LinkinBioPostDataLinkEntity>,
    linkinBioPostDataLinks: List<LinkinBioPostDataLinkEntity>
) {
    linksToRemove.forEach {
        postDao.deleteLinkinBioPostDataLink(it.localId)
    }

    linkinBioPostDataLinks.forEach { linksData ->
        if (linksData.localId != 0L) {
            postDao.updateLinkinBioPostDataLink(linksData)
        } else {
            // Look up an already stored row by its remote link id; insert when none exists
            val localId = linksData.linkId?.toLong()?.let {
                postDao.getLinkinBioPostDataLinkLocalId(it)
            }
            // A null linkId or no stored match leads to an insert.
            if (localId == null) {
                postDao.insertLinkinBioPostDataLink(linksData)
            } else {
                // Copying in the found localId makes the update hit the existing row instead of id
                // 0.
                val updatedLinkData = linksData.copy(
                    localId = localId
                )
                postDao.updateLinkinBioPostDataLink(link = updatedLinkData)
            }
        }
    }
}
