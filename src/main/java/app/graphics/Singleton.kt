/*
 * Declares an empty object with no state or behavior of its own.
 */
package app.graphics

object Singleton
