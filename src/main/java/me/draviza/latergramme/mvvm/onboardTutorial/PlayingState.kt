/*
 * The video is running, so the overlay is hidden and the tutorial counts as started.
 */
package me.draviza.latergramme.mvvm.onboardTutorial

internal object PlayingState : PlaybackState()
