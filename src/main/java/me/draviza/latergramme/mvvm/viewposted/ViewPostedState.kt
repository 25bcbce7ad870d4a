/*
 * Three singleton states for the posted view: idle, loading and failed.
 */
package me.draviza.latergramme.mvvm.viewposted

sealed class ViewPostedState {
    object IdleState : ViewPostedState()
    object LoadingState : ViewPostedState()
    object FailedState : ViewPostedState()
}
