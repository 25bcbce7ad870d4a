/*
 * Marks a failed load or player error; the fragment then hides the video.
 */
package me.draviza.latergramme.mvvm.onboardTutorial

internal object ErrorState : PlaybackState()
