package me.draviza.latergramme.ui.widgets

import com.ralbelia.android.core.media.data.model.LabelFilter

// Matches labelIds that do NOT appear in the given LabelFilter list
internal class LabelIdMatcher(
    private val labels: List<LabelFilter>
) : (Int) -> Boolean {

    /**
     * True when no filter carries this labelId; an empty filter list matches every id.
     */
    override fun invoke(labelId: Int): Boolean =
        labels.none { it.labelId == labelId }
}
