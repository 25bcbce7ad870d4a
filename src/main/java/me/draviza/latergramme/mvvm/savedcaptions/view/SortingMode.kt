/*
 * Lists the caption sort orders, each paired with the string resource used to label it.
 */
package me.draviza.latergramme.mvvm.savedcaptions.view

import me.draviza.latergramme.R

enum class SortingMode (val stringResource: Int) {
    NONE(R.string.no_sorting_mode),
    ALPHABETICAL(R.string.alphabetical_sorting_mode),
    REVERSE_ALPHABETICAL(R.string.reverse_alphabetical_sorting_mode),
    MOST_RECENTLY_USED(R.string.most_recently_used_sorting_mode),
    LEAST_RECENTLY_USED(R.string.least_recently_used_sorting_mode),
    TIMES_USED(R.string.times_used_sorting_mode)
}
