/*
 * Turns a media usage into its filter for the view model's usageFilter, and null maps to null. Any
 * usage other than All also marks the view model's filter as active, and this mapper never clears
 * it.
 */
package me.draviza.latergramme.mvvm.media.filter.viewmodel

import com.ralbelia.android.core.media.data.model.MediaFilter
import com.ralbelia.android.core.media.data.model.MediaUsage
import com.ralbelia.android.core.media.data.model.MediaUsageFilter

internal class UsageToFilterMapper(private val model: DefaultMediaFilterViewModel) : (MediaUsage?) -> MediaUsageFilter? {
    override fun invoke(usage: MediaUsage?): MediaUsageFilter? {
        if (usage == null) {
            return null
        }
        if (usage != MediaUsage.All) {
            model.setFilterActive(true)
        }
        return MediaFilter.from(usage)
    }
}
