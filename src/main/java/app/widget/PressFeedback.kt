/*
 * Runs a press-state machine for a view: callers' press() and release() and the view's attach and
 * detach callbacks move it between Idle, Pressed, Animating and Finished. Only in Animating does
 * an Rx interval run on the main thread, adding state_pressed to the drawable on each tick and
 * posting animRunnable to remove it 350 ms later. Animation starts when a press meets an attached
 * view, either by pressing after attach or by attaching while pressed. Leaving Animating disposes
 * the interval, drops the pending runnable and clears the pressed state.
 */
package app.widget

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Repeatedly flashes the pressed state of a view's background or foreground drawable
 * while it is pressed and attached to a window.
 */
class PressFeedback(
  view: View,
  useForeground: Boolean = false
) {
  private val drawable: Drawable?
      = if (useForeground) view.foreground
  else view.background
  private val handler = Handler()
  private val animRunnable = Runnable(::resetPressed)
  private var state: PressState = PressState.Idle
  private var disposable: Disposable? = null

  init {
    // A null drawable is only logged; applyState then returns early, so the state machine keeps
    // running but nothing visible changes.
    if (drawable == null) {
      timber.log.Timber.e(IllegalArgumentException("Can not wrap a view with no background drawable"))
    }
    view.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {
        handleAttach()
      }

      override fun onViewDetachedFromWindow(v: View) {
        handleDetach()
      }
    })
  }

  private fun resetPressed() {
    return applyState(false)
  }

  private fun handleAttach() {
    // Idle becomes Finished, marking the view as attached but not pressed, so a later press()
    // starts the animation at once.
    state = when (state) {
      PressState.Idle -> PressState.Finished
      PressState.Pressed -> {
        startAnimation()
        PressState.Animating
      }
      PressState.Animating -> PressState.Animating
      PressState.Finished -> PressState.Finished
    }
  }

  private fun handleDetach() {
    state = when (state) {
      PressState.Idle -> PressState.Idle
      PressState.Pressed -> PressState.Idle
      PressState.Animating -> {
        cancelAnimation()
        PressState.Idle
      }
      PressState.Finished -> PressState.Idle
    }
    state = PressState.Idle
  }

  private fun applyState(pressed: Boolean) {
    val d = drawable ?: return
    val currentState = d.state ?: return
    // For example, [state_enabled] becomes [state_enabled, state_pressed]; clearing filters out
    // every state_pressed entry, so duplicates added by repeated ticks are removed too.
    val newState = if (pressed) currentState + android.R.attr.state_pressed
    else currentState.filter { attr -> attr != android.R.attr.state_pressed }.toIntArray()
    d.state = newState
  }

  // Sets the pressed state on every tick; animRunnable clears it again shortly after
  private fun startAnimation() {
    disposable = Observable.interval(
        250, 1250L,
        TimeUnit.MILLISECONDS
    )
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(::onAnimTick, ::onAnimError)
  }

  /**
   * With a 250 ms initial delay and a 1250 ms period, flashes start at 250, 1500 and 2750 ms after
   * the animation begins, and each lasts 350 ms.
   */
  private fun onAnimTick(l: Long) {
    applyState(true)
    handler.postDelayed(animRunnable, 350)
  }

  private fun onAnimError(e: Throwable) {
    timber.log.Timber.e(e, "${this.javaClass.canonicalName}:startAnimInternal")
  }

  private fun cancelAnimation(){
    disposable?.dispose()
    handler.removeCallbacks(animRunnable)
    // Removing the runnable cancels the pending clear, so the pressed state set by a recent tick
    // has to be cleared here.
    applyState(false)
  }

  fun press() {
    state = when (state) {
      PressState.Idle -> PressState.Pressed
      PressState.Pressed -> PressState.Pressed
      PressState.Animating -> PressState.Animating
      PressState.Finished -> {
        startAnimation()
        PressState.Animating
      }
    }
  }

  fun release() {
    state = when (state) {
      PressState.Idle -> PressState.Idle
      PressState.Pressed -> PressState.Idle
      PressState.Animating -> {
        cancelAnimation()
        // The view is still attached, so release moves to Finished rather than Idle, and the next
        // press animates again right away.
        PressState.Finished
      }
      PressState.Finished -> PressState.Finished
    }
  }

  companion object {
  }

  private sealed class PressState {
    object Idle : PressState()
    object Pressed : PressState()
    object Animating : PressState()
    object Finished : PressState()
  }
}
