/*
 * Exposes the account repository and records an onboarding analytics event when trackOnboarding is
 * called.
 */
package me.draviza.latergramme.mvvm.onboard_new.vm

import account.AccountRepository
import analytics.PostAnalytics
import androidx.lifecycle.ViewModel

class OnBoardActivityVM(
    val accountInfoRepo: AccountRepository,
    private val analytics: PostAnalytics
) : ViewModel() {

    fun trackOnboarding() {
        analytics.onboardingEvents().track()
    }

}
