/*
 * Singleton ViewState case, checked by identity or with an is test.
 */
package viewstate

object EmptyState : ViewState()
