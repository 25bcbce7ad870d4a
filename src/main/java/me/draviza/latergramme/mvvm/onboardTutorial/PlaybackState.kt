/*
 * Closed set of states that drive the tutorial video controls through LiveData.
 */
package me.draviza.latergramme.mvvm.onboardTutorial

internal sealed class PlaybackState
