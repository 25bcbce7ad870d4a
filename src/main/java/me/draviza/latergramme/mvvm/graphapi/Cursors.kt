/*
 * Nullable before and after cursors; @Keep stops shrinking from renaming or removing the class.
 */
package me.draviza.latergramme.mvvm.graphapi

import androidx.annotation.Keep

@Keep
data class Cursors(val after: String?, val before: String?)
