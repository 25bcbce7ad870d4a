/*
 * Holds one page of Instagram media along with its pagination and meta, and serves the media
 * through InstagramResponseBodyInterface.
 */
package com.ralbelia.android.core.models.responses

import com.ralbelia.android.core.models.instagram.Media
import com.ralbelia.android.core.models.instagram.Meta
import com.ralbelia.android.core.models.instagram.Pagination
import org.parceler.Parcel

@Parcel
class PreviewInstagramResponseBody : InstagramResponseBodyInterface {
    var pagination: Pagination? = Pagination()
    var meta: Meta? = Meta()
    var data: ArrayList<Media>? = ArrayList()

    // Empty when no media came back
    override fun isEmpty(): Boolean = data?.isEmpty() ?: true

    //SIZE
    override fun postsSize(): Int {
        // A null list counts as size 0.
        return data?.size ?: 0
    }

    //GET
    override fun getPostAt(index: Int): Media? {
        // Returns null only when data is null, and an index out of range throws.
        return data?.get(index)
    }

    /**
     * Returns the backing list itself, so changes made through it reach data.
     */
    override fun getPosts(): List<InstagramResponseBodyInterface.Companion.Item>? = data
}
