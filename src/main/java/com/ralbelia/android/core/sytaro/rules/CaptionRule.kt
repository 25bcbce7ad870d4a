/*
 * Base for caption checks that map a caption, which may be null, to a state of type S.
 */
package com.ralbelia.android.core.sytaro.rules

abstract class CaptionRule<S> {
    abstract fun check(caption: String?): S
}
