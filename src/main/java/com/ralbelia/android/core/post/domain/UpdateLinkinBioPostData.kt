/*
 * Writes link-in-bio data onto a stored post found by postLocalId. It routes to the Instagram or
 * TikTok update by postType; any other type makes the call do nothing.
 */
package com.ralbelia.android.core.post.domain

import com.ralbelia.android.core.post.PostType
import com.ralbelia.android.core.post.domain.model.LinkinBioPostData

suspend fun PostRepositoryImpl.updateLinkinBioPostData(
    linkinBioPostData: LinkinBioPostData,
    postLocalId: Long,
    postType: PostType
) {
    val linkId = linkinBioPostData.id
    val linkData = linkinBioPostData.linkData
    // Only simple link data carries a single link URL
    val linkUrl = if (linkData is LinkinBioPostData.LinkData.Simple) {
        linkData.linkUrl
    } else null
    // The local items are built for every kind of link data and tied to postLocalId, so non-simple
    // data still saves its items while linkUrl stays null.
    val linkinBioPostDataItems = linkinBioPostData.linkData.asLocalModel(postLocalId)
    when (postType) {
        PostType.INSTAGRAM -> localDataSource.updateInstagramLinkinBioData(
            postLocalId,
            linkId,
            linkUrl,
            linkinBioPostDataItems
        )
        PostType.TIKTOK -> localDataSource.updateTikTokLinkinBioData(
            postLocalId,
            linkId,
            linkUrl,
            linkinBioPostDataItems
        )
        else -> Unit
    }
}
