/*
 * Builds an InAppUpdater from the remote unsupported_version_code value, starts its update check,
 * then stores it as the activity's updateManager.
 */
package app.update2

import app.update.InAppUpdater
import me.draviza.latergramme.mvvm.account.ui.MainActivity

fun MainActivity.setupInAppUpdate() {
    val inAppUpdater = InAppUpdater(
        this,
        remoteConfig.get().getLong("unsupported_version_code"),
        inAppUpdatePrefs,
        analyticsFactory.get()
    )

    inAppUpdater.checkForUpdates()

    updateManager = inAppUpdater
}
