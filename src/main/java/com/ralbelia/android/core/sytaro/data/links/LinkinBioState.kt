/*
 * Possible link-in-bio outcomes: feature off, no link, one URL, or several links.
 */
package com.ralbelia.android.core.sytaro.data.links

sealed class LinkinBioState {
    object NotEnabled : LinkinBioState()
    object Empty : LinkinBioState()
    class Linked(val url: String) : LinkinBioState()
    object MultiLinks : LinkinBioState()
}
