package com.ralbelia.android.core.draravik.model

object DraraVikHintSection : Section {
    override val tag = Section.Tags.QUICK_SCHEDULE_HINT
    /**
     * The hint comes first in every list DraraVikSectionsProvider returns.
     */
    override val position = 0
}
