/*
 * Holds link-in-bio data for a post: an optional identifier and url, plus a list of positioned
 * links. Each link carries coordinates, a title, a link url and an optional product id. Both
 * classes are built through nested builders whose create copies the staged fields onto a new
 * instance. The outer Builder hands its own ArrayList to the result, so links added to that
 * builder after create also appear in the created object. The Parceler annotations mark both
 * classes for the wrappers that write and read them.
 */
package com.ralbelia.android.core.presentables

import org.parceler.Parcel

@Parcel
class LinkInBioMetadata(var identifier: Int? = 0) {
  var url: String? = null
  var bioPostLinks: List<BioPostLink> = listOf()

  private val bioPostLinkSize: Int
    get() = bioPostLinks.size

  val hasMultiLink: Boolean
    get() {
      // True only with two or more links; zero or one link gives false.
      return bioPostLinkSize > 1
    }

  class Builder {
    private var url: String? = null
    private var identifier: Int? = 0
    private var bioPostLinks = ArrayList<BioPostLink>()

    fun addBioPostLink(bioPostLink: BioPostLink) {
      bioPostLinks.add(bioPostLink)
    }

    fun create(): LinkInBioMetadata {
      val linkInBioMetadata = LinkInBioMetadata(identifier)
      linkInBioMetadata.url = url
      // The builder's list is assigned directly, not copied, so the builder and the result share
      // one list.
      linkInBioMetadata.bioPostLinks = bioPostLinks
      return linkInBioMetadata
    }

    fun setIdentifier(identifier: Int?): Builder {
      this.identifier = identifier
      return this
    }

    fun setLinkUrl(url: String?): Builder {
      this.url = url
      return this
    }
  }

  @Parcel(Parcel.Serialization.BEAN)
  class BioPostLink(var id: Int = 0) {
    /**
     * x and y default to 50 both here and in the builder, so a link created without setXY sits at
     * 50, 50.
     */
    var x: Float = 50f
    var y: Float = 50f
    var linkinbioPostId: Int = 0
    var linkUrl: String? = null
    var title: String = ""
    var shopifyProductId: String? = null

    class Builder() {
      private var id: Int = 0
      private var x = 50f
      private var y = 50f
      private var linkinbioPostId: Int = 0
      private var linkUrl: String? = null
      private var title: String = ""
      private var shopifyProductId: String? = null


      fun setId(id: Int): Builder {
        this.id = id
        return this
      }

      /**
       * Both coordinates are set together; there is no way to set only one through the builder.
       */
      fun setXY(x: Float, y: Float): Builder {
        this.x = x
        this.y = y
        return this
      }

      fun setLinkinBioPostId(linkinBioPostId: Int): Builder {
        this.linkinbioPostId = linkinBioPostId
        return this
      }

      fun setLinkUrl(linkUrl: String?): Builder {
        this.linkUrl = linkUrl
        return this
      }

      fun setTitle(title: String): Builder {
        this.title = title
        return this
      }

      fun setShopifyProductId(shopifyProductId: String?): Builder {
        this.shopifyProductId = shopifyProductId
        return this
      }

      fun create(): BioPostLink {
        val bioPostLink = BioPostLink(id)
        bioPostLink.linkinbioPostId = linkinbioPostId
        bioPostLink.x = x
        bioPostLink.y = y
        bioPostLink.linkUrl = linkUrl
        bioPostLink.title = title
        bioPostLink.shopifyProductId = shopifyProductId
        return bioPostLink
      }
    }
  }
}
