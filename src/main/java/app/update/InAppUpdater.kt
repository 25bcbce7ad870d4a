package app.update

import android.app.Activity
import android.view.View
import app.analytics.AnalyticsEventFactory
import app.snackbar.SnackbarHelper
import banner.BannerContent
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.ralbelia.android.core.errors.ExceptionHelper
import update.InAppUpdatePrefs
import me.draviza.latergramme.R
import java.util.concurrent.TimeUnit

/**
 * Handles in-app update logic for the application.
 *
 * This class manages:
 * - Checking for available updates
 * - Initiating update flows
 * - Handling app restart after updates
 * - Analytics tracking for update events
 *
 * Update Types:
 * - FLEXIBLE: Allows background download while app is in use
 * - IMMEDIATE: Forces update to be installed as soon as possible
 *
 * Usage Example:
 * ```
 * InAppUpdater(activity, unsupportedVersion, prefs, analytics)
 *   .checkForUpdates()
 * ```
 */
class InAppUpdater(
        private val activity: Activity,
        private val unsupportedVersionCode: Long,
        private val inAppUpdatePrefs: InAppUpdatePrefs,
        private val analytics: AnalyticsEventFactory
) {
    // Update manager instance for handling update operations
    private lateinit var appUpdateManager: AppUpdateManager

    // Listener for monitoring install state changes
    private lateinit var installStateListener: InstallStateUpdatedListener

    // Track available version for analytics
    private var availableVersionCode: Int? = null

    // Update request code for activity result
    private val UPDATE_REQUEST_CODE = 5860

    // Current app version code
    private val versionCode = 1906180100

    /**
     * Initiates the update check process.
     * Checks for and handles available updates.
     */
    fun checkForUpdates() {
        // Creates a new manager and listener on every call. resumeInProgressUpdate and
        // onActivityResult read these lateinit fields, so they throw if this has not run first.
        setupUpdateManager()

        val appUpdateInfoTask = appUpdateManager.getAppUpdateInfo()
        ExceptionHelper.logMessage("Checking for updates")
        // Both listeners are attached to the same task, so exactly one of them runs once the check
        // completes.
        appUpdateInfoTask.addOnSuccessListener { onUpdateInfoLoaded(it) }
        appUpdateInfoTask.addOnFailureListener { onUpdateCheckFailed(it) }
    }

    /**
     * Records the current time as the last update prompt time.
     * This ensures we don't prompt the user too frequently.
     */
    private fun saveLastPromptTime() {
        val now = System.currentTimeMillis()
        inAppUpdatePrefs.lastPromptTime().set(now)
    }

    /**
     * Checks if a version is considered unsupported.
     * Unsupported versions must update, while supported versions can choose to.
     */
    private fun isVersionUnsupported() = versionCode <= unsupportedVersionCode

    /**
     * Timer function to ensure we don't show update prompts too frequently.
     * Returns true if more than 7 days have passed since the last update prompt.
     *
     * Example:
     * - Last prompt on Jan 1, current date Jan 10 → true
     * - Last prompt on Jan 5, current date Jan 10 → false
     */
    fun isReminderDue(): Boolean {
        // With no stored time the last prompt counts as epoch 0, so the first check is always due.
        val lastPromptTimeMillis = inAppUpdatePrefs.lastPromptTime().get() ?: 0L

        val sevenDaysInMillis = TimeUnit.DAYS.toMillis(7)
        // A clock set back before the stored time gives a negative value, which keeps the reminder
        // not due.
        val timeSinceLastPrompt = System.currentTimeMillis() - lastPromptTimeMillis

        // Strictly greater, so exactly 7 days (604,800,000 ms) is not yet due, but one millisecond
        // more is.
        return timeSinceLastPrompt > sevenDaysInMillis
    }

    /**
     * Checks if an update is old enough to prompt the user.
     *
     * @param updateAvailableDays Days since the update became available
     * @return true if the update should be prompted, false otherwise
     */
    fun isUpdateOldEnough(updateAvailableDays: Int?): Boolean {
        // Unknown staleness (null) becomes -1 and never qualifies. Here 7 days is enough (>=),
        // unlike the strict > in isReminderDue.
        val shouldOfferUpdate = (updateAvailableDays ?: -1) >= 7
        return shouldOfferUpdate && isReminderDue()
    }

    /**
     * Processes the result of the update flow.
     *
     * @param requestCode Should match UPDATE_REQUEST_CODE
     * @param resultCode Result of the update flow:
     *        - RESULT_OK: User accepted the update
     *        - RESULT_CANCELED: User declined the update
     *        - Other: Update error occurred
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Results for other request codes are ignored.
        if (requestCode == UPDATE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    trackUpdateAccepted()
                    // The listener stays registered until the download finishes, so the
                    // DOWNLOADED state still reaches onInstallStateChanged.
                }
                Activity.RESULT_CANCELED -> {
                    analytics.trackNotificationOpen().send()
                    ExceptionHelper.logMessage("Update cancelled")
                    appUpdateManager.unregisterListener(installStateListener)
                    // Restarts the 7-day reminder window, so a flexible prompt is not offered
                    // again for more than 7 days. IMMEDIATE for unsupported versions ignores this
                    // timer.
                    saveLastPromptTime()
                }
                else -> {
                    ExceptionHelper.log(Throwable("Update failed resultCode: $resultCode"))
                    appUpdateManager.unregisterListener(installStateListener)
                    // A failed flow also restarts the reminder window, the same as a cancel.
                    saveLastPromptTime()
                }
            }
        }
    }

    /**
     * Checks for and resumes any in-progress update.
     */
    fun resumeInProgressUpdate() {
        // Only success is handled here. A failed lookup is dropped without logging.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener { onResumeUpdateCheck(it) }
    }

    /**
     * Sets up the update manager and installation state listener.
     */
    private fun setupUpdateManager() {
        if (::installStateListener.isInitialized) appUpdateManager.unregisterListener(installStateListener)
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        installStateListener = InstallStateUpdatedListener { onInstallStateChanged(it) }
    }

    /**
     * Callback when update information has been retrieved.
     * Determines if an update is available and initiates the update process if needed.
     */
    private fun onUpdateInfoLoaded(info: AppUpdateInfo) {
        when (info.updateAvailability()) {
            UpdateAvailability.UPDATE_AVAILABLE -> {
                startUpdateFlow(info)
                ExceptionHelper.logMessage("Update available: ${info.availableVersionCode()}")
            }
            UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                ExceptionHelper.logMessage("Update not available")
            }
            UpdateAvailability.UNKNOWN -> {
                ExceptionHelper.logMessage("Update unknown")
            }
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                ExceptionHelper.logMessage("Update in progress")
            }
        }
    }

    /**
     * Callback when update check fails.
     * Logs the error for debugging purposes.
     */
    private fun onUpdateCheckFailed(exception: Exception) {
        ExceptionHelper.log(exception)
    }

    /**
     * Handles changes in the installation state.
     * When an update is downloaded, prompts user to restart the app.
     *
     * @param installState The current state of the installation
     */
    private fun onInstallStateChanged(installState: InstallState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.unregisterListener(installStateListener)
            ExceptionHelper.logMessage("An update has been downloaded")
            showUpdateDownloadedSnackbar()
        }
    }

    /**
     * Processes update information when resuming the app.
     * Handles both downloaded updates and in-progress installations.
     *
     * @param appUpdateInfo Current update information
     */
    private fun onResumeUpdateCheck(appUpdateInfo: AppUpdateInfo) {
        // Independent of the check below, so both the snackbar and the immediate flow can run for
        // the same info.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateDownloadedSnackbar()
        }

        if (appUpdateInfo.updateAvailability() ==
                        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // Always resumes as IMMEDIATE, whichever type originally started the update.
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    UPDATE_REQUEST_CODE
            )
        }
    }

    /**
     * Starts the appropriate update flow.
     * Uses IMMEDIATE updates for unsupported versions, FLEXIBLE for stale updates,
     * and starts nothing otherwise.
     *
     * @param appUpdateInfo Information about the available update
     */
    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        // Stored before choosing a type so the tracking methods can report it. It stays set even
        // when no flow starts.
        availableVersionCode = appUpdateInfo.availableVersionCode()
        // Order matters: unsupported is checked first, so IMMEDIATE wins over staleness and skips
        // the reminder timer. With versionCode 1906180100, an unsupportedVersionCode of 1906180100
        // or higher forces IMMEDIATE. When neither case applies, the method returns without
        // starting a flow.
        val updateType =
                when {
                    isVersionUnsupported() -> AppUpdateType.IMMEDIATE
                    isUpdateStale(appUpdateInfo) -> AppUpdateType.FLEXIBLE
                    else -> return
                }

        // If the chosen type is not allowed, nothing starts and no prompt time is saved, so the
        // next check may try again.
        if (appUpdateInfo.isUpdateTypeAllowed(updateType)) {
            try {
                // Registered before the flow starts so download progress reaches the listener.
                appUpdateManager.registerListener(installStateListener)
                // Tracked before the call, so the started event is dispatched even if
                // startUpdateFlowForResult throws.
                trackUpdateStarted()
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateType,
                        activity,
                        UPDATE_REQUEST_CODE
                )
            } catch (e: Exception) {
                // Failures are logged and the listener registered earlier is unregistered.
                appUpdateManager.unregisterListener(installStateListener)
                ExceptionHelper.log(e)
            }
        }
    }

    /**
     * Determines if an update is considered "stale" and should trigger a flexible update.
     *
     * @param appUpdateInfo Information about the update
     * @return true if the update has been available for at least 7 days and a reminder is due
     */
    private fun isUpdateStale(appUpdateInfo: AppUpdateInfo) =
            isUpdateOldEnough(appUpdateInfo.clientVersionStalenessDays())

    /**
     * Shows a snackbar when an update has been downloaded.
     * Prompts user to restart the app to install the update.
     */
    private fun showUpdateDownloadedSnackbar() {
        val snackbarAction =
                BannerContent.SnackbarAction(
                        message = activity.getString(R.string.update_downloaded),
                        actionText = activity.getString(R.string.snackbar_action_restart),
                        action = View.OnClickListener { onRestartClicked(it) }
                )

        SnackbarHelper.showSnackbarInActivity(snackbarAction, activity)
    }

    /**
     * Callback when user clicks the restart button on update snackbar.
     * Initiates the app restart to complete the update.
     */
    private fun onRestartClicked(view: View) {
        // Installs the downloaded update, which restarts the app.
        appUpdateManager.completeUpdate()
    }

    /**
     * Tracks when a user accepts an update.
     * Logs version information for analytics.
     */
    private fun trackUpdateAccepted() {
        // Null when no flow was started by this instance, for example after the resume path only.
        // In that case no event is sent.
        availableVersionCode?.let { availableVersionCode ->
            analytics.trackVersionUpgrade(
                    currentVersion = versionCode,
                    targetVersion = availableVersionCode
            ).send()
        }
    }

    /**
     * Tracks when an update flow is initiated.
     * Records version information for analytics.
     */
    private fun trackUpdateStarted() {
        availableVersionCode?.let { availableVersionCode ->
            analytics.trackMigration(
                    currentVersion = versionCode,
                    targetVersion = availableVersionCode
            ).send()
        }
    }

    companion object
}
