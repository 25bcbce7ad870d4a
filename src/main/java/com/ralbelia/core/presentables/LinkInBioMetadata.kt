/*
 * Holds a link-in-bio record: an optional identifier, a url and a list of per-post links, with
 * builders for it and its nested BioPostLink. hasMultiLink is true only when the list holds two or
 * more links.
 */
package com.ralbelia.core.presentables

class LinkInBioMetadata(var identifier: Int? = 0) {

    var url: String? = null
        set(value) {
            field = value
        }

    private val bioPostLinkSize: Int
        get() = bioPostLinks.size

    var bioPostLinks: List<BioPostLink> = listOf()

    val hasMultiLink: Boolean
        get() = bioPostLinkSize > 1

    class Builder {

        private var identifier: Int? = 0
        private var url: String? = null
        private var bioPostLinks = ArrayList<BioPostLink>()

        fun setIdentifier(identifier: Int?): Builder {
            this.identifier = identifier
            return this
        }

        fun setLinkUrl(url: String?): Builder {
            this.url = url
            return this
        }

        /**
         * Returns Unit rather than the builder, so it cannot be chained after the setters.
         */
        fun addBioPostLink(bioPostLink: BioPostLink) {
            bioPostLinks.add(bioPostLink)
        }

        fun create(): LinkInBioMetadata {
            val metadata =  LinkInBioMetadata(identifier = identifier)
            metadata.url = url
            // The builder's own ArrayList is assigned, not copied, so links added to this builder
            // later also appear in the created object.
            metadata.bioPostLinks = bioPostLinks
            return metadata
        }
    }

    class BioPostLink(var postId: Int? = 0) {

        var url: String? = null
            set(value) {
                field = value
            }

        class Builder {
            private var postId = 0
            private var url: String? = null

            /**
             * postId is a non-null Int here, so links made by this builder never carry a null
             * postId, though the constructor allows one.
             */
            fun setPostId(postId: Int): Builder {
                this.postId = postId
                return this
            }

            fun setLinkUrl(url: String?): Builder {
                this.url = url
                return this
            }

            fun create(): BioPostLink {
                val bioPostLink = BioPostLink(postId = postId)
                bioPostLink.url = url
                return bioPostLink
            }
        }

    }
}
