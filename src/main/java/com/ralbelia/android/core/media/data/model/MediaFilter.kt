/*
 * Common contract for selectable, possibly dismissible filters, with factories that build the
 * usage and label variants. The usage factory selects by default, while the label factory requires
 * an explicit selection flag.
 */
package com.ralbelia.android.core.media.data.model

import com.ralbelia.android.core.label.domain.Label

interface MediaFilter {
    val selected: Boolean
    val dismissible: Boolean

    companion object {
        @JvmStatic
        fun from(mediaUsage: MediaUsage, selected: Boolean = true): MediaUsageFilter {
            return MediaUsageFilter(mediaUsage, selected)
        }

        @JvmStatic
        fun from(label: Label, selected: Boolean): LabelFilter {
            // Every caret is removed, wherever it appears in the title, so "^Work" becomes "Work".
            val title = label.title.replace("^", "")

            return LabelFilter(
                labelId = label.id,
                title = title,
                tagCount = label.taggedCount,
                isSystem = label.system,
                selected = selected
            )
        }
    }
}
