/*
 * Holds a stored link pinned at an x, y position on a link-in-bio post, and maps it to one of two
 * domain link kinds or to none.
 */
package com.ralbelia.android.core.post.local.entity

import com.ralbelia.android.core.post.domain.model.LinkinBioPostData

data class LinkinBioPostDataLinkEntity(
    val localId: Long = 0,
    val postLocalId: Long = 0,
    val linkId: Long?,
    val x: Float,
    val y: Float,
    val linkUrl: String?,
    val title: String,
    val shopifyProductId: String?
) {
    // A Shopify product takes precedence over an external URL; neither yields null.
    fun asDomainModel(): LinkinBioPostData.ComplexLink? {
        // Blank counts the same as null here: for example, a row with shopifyProductId " " and a
        // set linkUrl falls through to the External branch.
        return when {
            !shopifyProductId.isNullOrBlank() -> {
                // Any linkUrl on the row is dropped in this branch, even when it is set.
                LinkinBioPostData.ComplexLink.Shopify(
                    id = linkId,
                    localId = localId,
                    x = x,
                    y = y,
                    title = title,
                    shopifyProductId = shopifyProductId
                )
            }

            !linkUrl.isNullOrBlank() -> {
                LinkinBioPostData.ComplexLink.External(
                    id = linkId,
                    localId = localId,
                    x = x,
                    y = y,
                    linkUrl = linkUrl,
                    title = title
                )
            }

            else -> null
        }
    }
}
