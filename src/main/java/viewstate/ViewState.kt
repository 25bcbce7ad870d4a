/*
 * Sealed root, so a when expression over these states can be exhaustive.
 */
package viewstate

sealed class ViewState
