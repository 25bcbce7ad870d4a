/*
 * Turns a stream of link lists into a Pinterest link state, emitting only after the first non-null
 * list arrives.
 */
package com.ralbelia.android.core.sytaro.data.links

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class PinterestLinkLiveData(linksSource: LiveData<List<String>>) :
    MediatorLiveData<PinterestLinkState>() {

    private var links: List<String>? = null

    init {
        addSource(linksSource) {
            links = it
            update()
        }
    }

    private fun update() {
        val links = this.links ?: return
        // Only exactly one link gives Linked; zero links, or two or more, give Empty.
        value = if (links.size == 1) {
            PinterestLinkState.Linked(links[0])
        } else {
            PinterestLinkState.Empty
        }
    }
}
