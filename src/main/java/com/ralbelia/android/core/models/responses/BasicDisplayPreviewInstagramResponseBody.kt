/*
 * Wraps a nullable list of preview posts and answers size, emptiness and indexed lookups against
 * it, treating a null list as having no posts.
 */
package com.ralbelia.android.core.models.responses

import com.ralbelia.android.core.models.instagram.basicdisplay.BasicDisplayDatum
import org.parceler.Parcel

@Parcel()
class BasicDisplayPreviewInstagramResponseBody : InstagramResponseBodyInterface {
    var data: ArrayList<BasicDisplayDatum>? = ArrayList()

    /**
     * A null list counts as empty, as postsSize reports 0 for it.
     */
    override fun isEmpty() = data?.isEmpty() ?: true

    override fun postsSize() = data?.size ?: 0

    override fun getPosts(): List<InstagramResponseBodyInterface.Companion.Item>? = data

    /**
     * Returns null only when the list is null; an index out of range makes ArrayList.get throw.
     */
    override fun getPostAt(index: Int): BasicDisplayDatum? = data?.get(index)
}
