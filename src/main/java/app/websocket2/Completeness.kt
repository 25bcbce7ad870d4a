/*
 * Two-valued marker of whether something is incomplete or complete.
 */
package app.websocket2

enum class Completeness {
    INCOMPLETE, COMPLETE
}
