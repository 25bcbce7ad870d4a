/*
 * Either no usable Pinterest link, or exactly one with its URL.
 */
package com.ralbelia.android.core.sytaro.data.links

sealed class PinterestLinkState {
    object Empty: PinterestLinkState()
    class Linked(val url: String): PinterestLinkState()
}
