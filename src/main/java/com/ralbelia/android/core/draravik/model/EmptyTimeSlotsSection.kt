package com.ralbelia.android.core.draravik.model

object EmptyTimeSlotsSection : Section {
    override val tag = Section.Tags.EMPTY_TIME_SLOTS
    /**
     * Matches its place in DraraVikSectionsProvider's lists, after the hint at 0.
     */
    override val position = 2
}
