/*
 * Holds only nullable cursors, so callers must null-check before reading after or before.
 */
package me.draviza.latergramme.mvvm.graphapi

import androidx.annotation.Keep

@Keep
data class Paging(val cursors: Cursors?)
