package me.draviza.latergramme.mvvm.account.ui

import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay

/**
 * Waits one second before calling playAnimation(). Cancelling the coroutine during the wait skips the call.
 */
suspend fun LottieAnimationView.showOnBoardingAnimation() {
    delay(1000)
    playAnimation()
}
