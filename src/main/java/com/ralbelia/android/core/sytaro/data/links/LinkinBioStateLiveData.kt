/*
 * Merges a profile stream and a link-list stream into one link-in-bio state. Each source callback
 * caches its latest value and calls update, which emits only once both are known.
 */
package com.ralbelia.android.core.sytaro.data.links

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.ralbelia.android.core.models.SocialProfile

class LinkinBioStateLiveData(
    profileSource: LiveData<SocialProfile>,
    linksSource: LiveData<List<String>>
) : MediatorLiveData<LinkinBioState>() {

    private var profile: SocialProfile? = null
    private var links: List<String>? = null

    init {
        addSource(profileSource) {
            profile = it
            update()
        }
        addSource(linksSource) {
            links = it
            update()
        }
    }

    private fun update() {
        val profile = this.profile ?: return
        val links = this.links ?: return

        // The enabled flag wins over the links: a disabled profile yields NotEnabled even when
        // links are present.
        if (!profile.isLinkinbioEnabled) {
            value = LinkinBioState.NotEnabled
            return
        }

        value = when {
            links.isEmpty() -> LinkinBioState.Empty
            links.size == 1 -> LinkinBioState.Linked(links[0])
            else -> LinkinBioState.MultiLinks
        }
    }
}
