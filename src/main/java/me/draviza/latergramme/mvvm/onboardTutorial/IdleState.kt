/*
 * Initial state before any video is loaded; the controller overlay is shown.
 */
package me.draviza.latergramme.mvvm.onboardTutorial

internal object IdleState : PlaybackState()
