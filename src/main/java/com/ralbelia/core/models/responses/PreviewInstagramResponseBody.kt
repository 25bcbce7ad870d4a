/*
 * Carries an Instagram reply made of pagination, meta and a list of Media, and exposes that list
 * through InstagramResponseBodyInterface. getPosts returns the same list, cast to the interface's
 * item type.
 */
package com.ralbelia.core.models.responses

import com.ralbelia.core.models.instagram.Media
import com.ralbelia.core.models.instagram.Meta
import com.ralbelia.core.models.instagram.Pagination
import java.util.ArrayList

class PreviewInstagramResponseBody : InstagramResponseBodyInterface {

    var pagination: Pagination? = Pagination()
    var meta: Meta? = Meta()
    var data: ArrayList<Media>? = ArrayList()

    override fun getPosts(): List<InstagramResponseBodyInterface.Companion.Item>?
            = data as MutableList<InstagramResponseBodyInterface.Companion.Item>?

    override fun isEmpty(): Boolean =
            when (meta?.isSuccessful) {
                // A null data counts as empty when meta is successful and as non-empty when it is
                // not. A null meta or a null isSuccessful gives false.
                true -> data?.isEmpty() ?: true
                false -> data?.isEmpty() ?: false
                else -> false
            }

    override fun postsSize(): Int = data?.size ?: 0

    override fun getPostAt(index: Int): Media? = data?.get(index)

}
