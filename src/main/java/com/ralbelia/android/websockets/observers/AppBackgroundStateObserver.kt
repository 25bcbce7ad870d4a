/*
 * Tracks app visibility as a StateFlow that starts as UNKNOWN, becomes FOREGROUND on each resume
 * event and BACKGROUND on each pause event. getLifecycle returns the observer itself, so an owner
 * can register it directly. Each update is written from a coroutine in the supplied scope, so a
 * new value shows only once that scope runs it.
 */
package com.ralbelia.android.websockets.observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.network.state.AppVisibility
import app.network.state.ForegroundStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Publishes whether the app is in the foreground or in the background
 */
internal class AppBackgroundStateObserver(
	private val observerScope: CoroutineScope
) : ForegroundStateSource, LifecycleObserver {
	private val mutableState = MutableStateFlow<AppVisibility>(AppVisibility.UNKNOWN)
	
	override val state: StateFlow<AppVisibility> = mutableState.asStateFlow()
	override fun getLifecycle(): LifecycleObserver = this
	
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	fun onResume() {
		// If the scope has been cancelled, this launch never runs and the state stays at its last
		// value.
		observerScope.launch {
			mutableState.value = AppVisibility.FOREGROUND
		}
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	fun onPause() {
		observerScope.launch {
			mutableState.value = AppVisibility.BACKGROUND
		}
	}
}
