package me.draviza.latergramme.mvvm.facebook.refresh.data

/**
 * What the user chose on a refresh result screen.
 */
sealed class UserAction

/** Leave the refresh. */
object ExitAction : UserAction()

/** Log in to Facebook again. */
object NewTokenRequestAction : UserAction()

/** Go through the tutorial again. */
object TutorialAction : UserAction()
