/*
 * The video is prepared or finished, so the overlay and play icon are shown.
 */
package me.draviza.latergramme.mvvm.onboardTutorial

internal object PausedState : PlaybackState()
