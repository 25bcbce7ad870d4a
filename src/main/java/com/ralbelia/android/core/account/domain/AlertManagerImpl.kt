/*
 * Holds a fixed, ordered list of alerts and walks it for display. getFirstValidAlert picks the
 * first alert whose shouldShow is true, onAlertConfirmed moves on to the next such alert after the
 * confirmed one, and onLogout runs every alert's logout hook. The one alert here warns devices
 * below API 26, and its timing is stored in OnBoardingPrefs.
 */
package com.ralbelia.android.core.account.domain

import android.os.Build
import com.ralbelia.android.core.R
import com.ralbelia.android.core.account.domain.AlertManager.Alert
import com.ralbelia.android.core.common.CurrentTimeProvider
import onboarding.OnBoardingPrefs
import java.util.concurrent.TimeUnit

class AlertManagerImpl(
    private val onBoardingPrefs: OnBoardingPrefs,
    private val currentTimeProvider: CurrentTimeProvider,
    private val sdkVersion : Int,
) : AlertManager {

    val alerts: List<Alert> = listOf(
        buildMinimumSdk26Alert()
    )

    override fun getFirstValidAlert(): Alert? {
        return alerts.firstOrNull { it.shouldShow() }
    }

    override fun onAlertConfirmed(alert: Alert): Alert? {
        val indexOfExecuted = alerts.indexOf(alert)
        // Returns null when the alert is not in the list or is the last one. With the single alert
        // here, indexOf yields either -1 or 0, and 0 equals size - 1, so this branch always gives
        // null.
        return if (indexOfExecuted < 0 || indexOfExecuted == alerts.size - 1) {
            null
        } else {
            alerts.subList(indexOfExecuted + 1, alerts.size).firstOrNull { it.shouldShow() }
        }
    }

    override fun onLogout() {
        alerts.forEach { it.onLogout() }
    }

    // Shown on devices below API 26, at most once a day after it was last confirmed.
    private fun buildMinimumSdk26Alert(): Alert {
        // A missing timestamp counts as 0, so an unconfirmed device below API 26 qualifies at
        // once. After a confirmation at time T, the alert shows again only once the clock is
        // strictly past T + 86,400,000 ms.
        return Alert(
            shouldShow = {
                sdkVersion < Build.VERSION_CODES.O
                        && currentTimeProvider.getCurrentTimeMillis() -
                            (onBoardingPrefs.deviceApiCheckConfirmedAt().get() ?: 0L) > TimeUnit.DAYS.toMillis(1)
            },
            message = R.string.device_api_check,
            actionText = R.string.OK,
            onConfirmed = {
                onBoardingPrefs.deviceApiCheckConfirmedAt().set(currentTimeProvider.getCurrentTimeMillis())
            },
            onLogout = {
                onBoardingPrefs.deviceApiCheckConfirmedAt().clearObservers()
            }
        )
    }
}
