/*
 * Stateless ViewState singleton, so every use shares one instance.
 */
package viewstate

object ErrorState : ViewState()
