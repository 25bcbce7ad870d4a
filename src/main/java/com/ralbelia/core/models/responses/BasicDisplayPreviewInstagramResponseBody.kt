/*
 * Holds the Basic Display media list and answers the InstagramResponseBodyInterface queries from
 * it, treating a null list as empty with size 0.
 */
package com.ralbelia.core.models.responses

import com.ralbelia.core.models.instagram.basicdisplay.BasicDisplayDatum

import java.util.ArrayList

class BasicDisplayPreviewInstagramResponseBody: InstagramResponseBodyInterface {
    var data: ArrayList<BasicDisplayDatum>? = arrayListOf()

    override fun getPosts(): List<InstagramResponseBodyInterface.Companion.Item>? {
        // getPostAt's override shows each BasicDisplayDatum is an Item, so the list is returned as
        // a list of Items; a null list stays null.
        return data as List<InstagramResponseBodyInterface.Companion.Item>?
    }

    override fun isEmpty(): Boolean {
        // A null list counts as empty.
        return data?.isEmpty() ?: true
    }

    override fun postsSize(): Int {
        return data?.size ?: 0
    }

    /**
     * Returns null only when the list is null; an index outside 0 until size throws from
     * ArrayList.get.
     */
    override fun getPostAt(index: Int): BasicDisplayDatum? {
        return data?.get(index)
    }
}
