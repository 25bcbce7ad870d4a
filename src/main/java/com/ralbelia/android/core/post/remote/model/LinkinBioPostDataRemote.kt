/*
 * Turns a Gson-parsed link-in-bio post payload into the domain model, and its post links into
 * local entities. The domain conversion prefers a plain link URL. Otherwise it builds one
 * homogeneous list of complex links whose kind, External or Shopify, is set by the first post
 * link. Each link reuses the local id of a matching link in previously stored data, so links
 * already stored keep their identity, and gets 0L when nothing matches.
 */
package com.ralbelia.android.core.post.remote.model

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.post.domain.model.LinkinBioPostData
import com.ralbelia.android.core.post.local.entity.LinkinBioPostDataLinkEntity

data class LinkinBioPostDataRemote(
    @SerializedName("id")
    val id: Long,
    @SerializedName("social_profile_id")
    val socialProfileId: Long,
    @SerializedName("link_url")
    val linkUrl: String,
    @SerializedName("linkinbio_post_links")
    val postLinks: List<PostLink>
) {
    data class PostLink(
        @SerializedName("id")
        val id: Long,

        @SerializedName("linkinbio_post_id")
        val linkinBioPostId: Long,

        @SerializedName("x")
        val x: Float,
        @SerializedName("y")
        val y: Float,

        @SerializedName("link_url")
        val linkUrl: String?,
        @SerializedName("title")
        val title: String,

        @SerializedName("shopify_product_id")
        val shopifyProductId: String?,
    ) {
        /**
         * A non-blank Shopify product id takes precedence, so a link carrying both a product id
         * and a URL becomes Shopify. A link with both blank or null maps to null.
         */
        fun asDomainModel(localId: Long): LinkinBioPostData.ComplexLink? {
            return when {
                !shopifyProductId.isNullOrBlank() -> {
                    LinkinBioPostData.ComplexLink.Shopify(
                        id = id,
                        localId = localId,
                        x = x,
                        y = y,
                        title = title,
                        shopifyProductId = shopifyProductId
                    )
                }
                !linkUrl.isNullOrBlank() -> {
                    LinkinBioPostData.ComplexLink.External(
                        id = id,
                        localId = localId,
                        x = x,
                        y = y,
                        title = title,
                        linkUrl = linkUrl
                    )
                }
                else -> null
            }
        }

        /**
         * Both local ids are 0L here. Only linkId carries the remote id, and every nullable field
         * is copied as is.
         */
        fun asLocalModel(): LinkinBioPostDataLinkEntity {
            return LinkinBioPostDataLinkEntity(
                localId = 0L,
                postLocalId = 0L,
                linkId = id,
                x = x,
                y = y,
                linkUrl = linkUrl,
                title = title,
                shopifyProductId = shopifyProductId
            )
        }
    }

    /**
     * Matches by linkUrl when the stored data is External and by shopifyProductId when it is
     * Shopify. Returns 0L when there is no stored data, when the stored data is Simple or when
     * nothing matches.
     */
    private fun getPostLinkLocalId(
        linkinBioPostData: LinkinBioPostData?,
        postLink: PostLink
    ): Long {
        linkinBioPostData ?: return 0L

        return when (val linkData = linkinBioPostData.linkData) {
            is LinkinBioPostData.LinkData.External ->
                linkData.externalLinks.find { it.linkUrl == postLink.linkUrl }?.localId ?: 0L
            is LinkinBioPostData.LinkData.Shopify ->
                linkData.shopifyLinks.find { it.shopifyProductId == postLink.shopifyProductId }?.localId ?: 0L
            else ->
                0L
        }
    }

    fun asDomainModel(linkinBioPostData: LinkinBioPostData?): LinkinBioPostData? {
        // An empty linkUrl with no post links gives null.
        if (linkUrl.isEmpty() && postLinks.isEmpty()) return null

        val linkData = when {
            // A non-empty linkUrl wins even if postLinks is non-empty, and those links are then
            // ignored.
            linkUrl.isNotEmpty() ->
                LinkinBioPostData.LinkData.Simple(linkUrl)

            postLinks.isNotEmpty() -> {
                // If the first link maps to null, the whole result is null rather than falling
                // back to later links.
                val firstLink = postLinks.first()
                    .asDomainModel(getPostLinkLocalId(linkinBioPostData, postLinks.first()))
                    ?: return null

                when (firstLink) {
                    is LinkinBioPostData.ComplexLink.External -> {
                        // For example, links [External, Shopify, External] yield two External
                        // links, because the Shopify one fails the cast and is dropped.
                        val externalLinks = listOf(firstLink) + postLinks
                            .subList(1, postLinks.size)
                            .mapNotNull { link ->
                                (link.asDomainModel(getPostLinkLocalId(linkinBioPostData, link)) as? LinkinBioPostData.ComplexLink.External)
                            }
                        LinkinBioPostData.LinkData.External(externalLinks)
                    }
                    is LinkinBioPostData.ComplexLink.Shopify -> {
                        // The local id lookup here is done inline with the same product-id match
                        // as getPostLinkLocalId. For example, [Shopify, External] keeps only the
                        // Shopify link.
                        val shopifyLinks = listOf(firstLink) + postLinks
                            .subList(1, postLinks.size)
                            .mapNotNull { link ->
                                val localId = (linkinBioPostData?.linkData as? LinkinBioPostData.LinkData.Shopify)
                                    ?.shopifyLinks
                                    ?.find { it.shopifyProductId == link.shopifyProductId }?.localId
                                (link.asDomainModel(localId ?: 0L) as? LinkinBioPostData.ComplexLink.Shopify)
                            }
                        LinkinBioPostData.LinkData.Shopify(shopifyLinks)
                    }
                }
            }
            else ->
                return null
        }

        // The id comes from the remote payload, not from the stored data passed in.
        return LinkinBioPostData(
            id = id,
            linkData = linkData
        )
    }
}
