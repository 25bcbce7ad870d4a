package com.ralbelia.android.core.draravik.model

/**
 * Sealed, so DraraVikSectionsProvider needs no else branch.
 */
sealed class DraraVikViewState {
    object FetchingTimeSlots : DraraVikViewState()
    object FetchFailed : DraraVikViewState()
    object FetchSuccess : DraraVikViewState()
}
