/*
 * Holds the raw animation and string resource IDs for one onboarding tour step, with the
 * next-button text defaulting to a shared title.
 */
package me.draviza.latergramme.mvvm.onBoardTour.variantC

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import me.draviza.latergramme.R

data class StepResources(@RawRes val animationResId: Int, @StringRes val headingStringResId: Int, @StringRes val bodyStringResId: Int, @StringRes val nextBtnTextResId: Int = R.string.next_button_title)
