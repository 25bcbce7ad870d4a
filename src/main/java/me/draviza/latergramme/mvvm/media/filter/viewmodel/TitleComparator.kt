/*
 * Orders label filters by title in ascending natural order, for the alphabetical label list.
 */
package me.draviza.latergramme.mvvm.media.filter.viewmodel

import com.ralbelia.android.core.media.data.model.LabelFilter

internal class TitleComparator : Comparator<LabelFilter> {
    override fun compare(first: LabelFilter, second: LabelFilter) = compareValues(first.title, second.title)
}
