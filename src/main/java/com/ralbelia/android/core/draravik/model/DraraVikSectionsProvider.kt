/*
 * Chooses which sections the screen shows for each view state. The hint always comes first, a
 * header follows once a fetch has ended, and EmptyTimeSlotsSection is added only after a
 * successful fetch.
 */
package com.ralbelia.android.core.draravik.model

object DraraVikSectionsProvider {

    fun provide(
        viewState: DraraVikViewState,
        isEmpty: Boolean
    ): List<Section> {
        // The when covers every DraraVikViewState, so adding a state forces a new branch
        // here.
        return when (viewState) {
            DraraVikViewState.FetchFailed ->
                listOf(DraraVikHintSection, TimeSlotsHeaderSection)

            DraraVikViewState.FetchingTimeSlots -> {
                listOf(DraraVikHintSection)
            }

            DraraVikViewState.FetchSuccess -> {
                // isEmpty matters only here; for example, FetchSuccess with isEmpty true gives
                // three sections.
                if (isEmpty) {
                    listOf(
                        DraraVikHintSection,
                        TimeSlotsHeaderSection,
                        EmptyTimeSlotsSection
                    )
                } else {
                    listOf(DraraVikHintSection, TimeSlotsHeaderSection)
                }
            }
        }
    }
}
