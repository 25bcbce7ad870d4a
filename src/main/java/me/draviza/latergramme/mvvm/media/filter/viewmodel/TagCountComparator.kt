/*
 * Orders label filters by tag count, highest first, because the arguments are compared in reverse.
 */
package me.draviza.latergramme.mvvm.media.filter.viewmodel

import com.ralbelia.android.core.media.data.model.LabelFilter

internal class TagCountComparator : Comparator<LabelFilter> {
    override fun compare(first: LabelFilter, second: LabelFilter) = compareValues(second.tagCount, first.tagCount)
}
