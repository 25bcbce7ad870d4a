/*
 * Set once a video URI is given, with the progress bar showing until prepared.
 */
package me.draviza.latergramme.mvvm.onboardTutorial

internal object LoadingState : PlaybackState()
