/*
 * Chainable Paint helpers that apply a PathInfo's fill or stroke settings and return the same
 * Paint.
 */
package app.editor

import android.graphics.Paint

inline fun Paint.applyFill(pathInfo: PathInfo): Paint {
    pathInfo.applyFillColor(this)
    return this
}

inline fun Paint.applyStroke(pathInfo: PathInfo): Paint {
    pathInfo.applyTo(this)
    return this
}
