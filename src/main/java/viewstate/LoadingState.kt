/*
 * Object subtype of ViewState, which lets a when expression match it directly.
 */
package viewstate

object LoadingState : ViewState()
