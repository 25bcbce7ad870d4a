/*
 * Lets a view fade itself to a requested alpha value.
 */
package app.calendar2

interface AlphaTarget {
    fun fadeTo(alpha: Float)
}
