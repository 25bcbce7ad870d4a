/*
 * Holds a link-in-bio post's link data in one of three shapes and maps it to local database rows
 * and to the remote model. A Simple post carries one URL, while Shopify and External posts carry
 * lists of links with x and y coordinates. asLocalModel turns only the list shapes into link
 * entities, one per link. asRemoteModel builds one remote object whose top-level linkUrl is filled
 * for Simple and left empty when the post has a link list.
 */
package com.ralbelia.android.core.post.domain.model

import com.ralbelia.android.core.post.local.entity.LinkinBioPostDataLinkEntity
import com.ralbelia.android.core.post.remote.model.LinkinBioPostDataRemote

/**
 * A null id is sent to the remote model as 0.
 */
data class LinkinBioPostData(
    val id: Long?,
    val linkData: LinkData
) {
    /**
     * There are exactly three shapes, so each when over LinkData is exhaustive without an else
     * branch.
     */
    sealed class LinkData {
        data class Simple(
            val linkUrl: String
        ) : LinkData()

        data class Shopify(
            val shopifyLinks: List<ComplexLink.Shopify>
        ) : LinkData()

        data class External(
            val externalLinks: List<ComplexLink.External>
        ) : LinkData()

        /**
         * postLocalId defaults to 0, so callers that omit it get rows tied to post 0 and must pass
         * the parent post's local id to link them. Each link becomes one entity that copies its
         * local id, remote id, coordinates and title.
         */
        fun asLocalModel(postLocalId: Long = 0): List<LinkinBioPostDataLinkEntity> {
            return when (this) {
                is Shopify -> {
                    shopifyLinks.map {
                        // Shopify rows keep the product id in shopifyProductId and leave linkUrl
                        // null. External rows do the reverse, so each row sets exactly one of the
                        // two.
                        LinkinBioPostDataLinkEntity(
                            localId = it.localId,
                            postLocalId = postLocalId,
                            linkId = it.id,
                            x = it.x,
                            y = it.y,
                            title = it.title,
                            shopifyProductId = it.shopifyProductId,
                            linkUrl = null
                        )
                    }
                }

                is External -> {
                    externalLinks.map {
                        LinkinBioPostDataLinkEntity(
                            localId = it.localId,
                            postLocalId = postLocalId,
                            linkId = it.id,
                            x = it.x,
                            y = it.y,
                            linkUrl = it.linkUrl,
                            title = it.title,
                            shopifyProductId = null
                        )
                    }
                }

                is Simple -> {
                    // A Simple post's URL is not stored as a link row, so this shape yields no
                    // entities.
                    emptyList()
                }
            }
        }
    }

    /**
     * In both link kinds, id may be null and localId defaults to 0. x and y are passed unchanged
     * to the local and remote models.
     */
    sealed class ComplexLink {
        data class External(
            val id: Long?,
            val localId: Long = 0,
            val x: Float,
            val y: Float,
            val linkUrl: String,
            val title: String,
        ) : ComplexLink()

        data class Shopify(
            val id: Long?,
            val localId: Long = 0,
            val x: Float,
            val y: Float,
            val title: String,
            val shopifyProductId: String
        ) : ComplexLink()
    }

    /**
     * The caller supplies socialProfileId because this model does not hold one. In every shape, a
     * null post id or link id becomes 0, and each link's linkinBioPostId is sent as 0.
     */
    fun asRemoteModel(socialProfileId: Long): LinkinBioPostDataRemote {
        val linkinBioPost = this
        return when (linkinBioPost.linkData) {
            is LinkData.External -> {
                // External posts send an empty top-level linkUrl because each URL travels in its
                // own PostLink.
                LinkinBioPostDataRemote(
                    id = id ?: 0,
                    socialProfileId = socialProfileId,
                    linkUrl = "",
                    postLinks = linkinBioPost.linkData.externalLinks.map {
                        LinkinBioPostDataRemote.PostLink(
                            id = it.id ?: 0,
                            linkinBioPostId = 0,
                            x = it.x,
                            y = it.y,
                            linkUrl = it.linkUrl,
                            title = it.title,
                            shopifyProductId = null,
                        )
                    }
                )
            }

            is LinkData.Shopify -> {
                LinkinBioPostDataRemote(
                    id = id ?: 0,
                    socialProfileId = socialProfileId,
                    linkUrl = "",
                    postLinks = linkinBioPost.linkData.shopifyLinks.map {
                        // Shopify links send the product id with a null linkUrl, the same split
                        // used for the local rows.
                        LinkinBioPostDataRemote.PostLink(
                            id = it.id ?: 0,
                            linkinBioPostId = 0,
                            x = it.x,
                            y = it.y,
                            linkUrl = null,
                            title = it.title,
                            shopifyProductId = it.shopifyProductId,
                        )
                    }
                )
            }

            is LinkData.Simple -> {
                // A Simple post puts its single URL in the top-level linkUrl and sends an empty
                // postLinks list, so Simple("a") with id null sends id 0, linkUrl "a" and no
                // links.
                LinkinBioPostDataRemote(
                    id = id ?: 0,
                    socialProfileId = socialProfileId,
                    linkUrl = linkinBioPost.linkData.linkUrl,
                    postLinks = emptyList()
                )
            }
        }
    }
}
