/*
 * Sets up process-wide services when the application process starts, then keeps websocket
 * subscriptions and inactivity tracking running. onCreate runs a fixed sequence of init steps, so
 * Firebase exists before Crashlytics and Performance are touched, and the websocket debug
 * collectors start before connectWebsocket wires up subscriptions. connectWebsocket joins two
 * sources, the account repository's user and group and the client's connection state; either one
 * calls resize, but only while the state is CONNECTED. A process lifecycle observer records the
 * stop time and schedules an inactivity alarm when the app goes to the background, and cancels it
 * when the app returns; networkCallback and onTrimMemory only report to ExceptionHelper.
 */
package me.draviza.latergramme

import android.content.ComponentCallbacks2
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner

import app.analytics.AnalyticsUtils
import attrs.BaseApplication
import app.attrs.CrashlyticsTree
import logging.AppLogger
import app.network.state.ForegroundStateSource
import app.network.state.NetworkStateObserver
import prefs.AppInfoPrefs
import inactivity.InActivityCheckPref
import app.websocket.WebSocketDataSource
import app.websocket2.ConnectionState
import app.websocket2.WebSocketConnection
import app.websocket2.WebSocketController

import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.preferences.AppPref

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import me.draviza.latergramme.notifications.NotificationConfigs
import me.draviza.latergramme.receivers.InactivityReceiver

import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.logger.UploadServiceLogger

import notifications.handlers.UploadLogger

import publish.DownloadManager


class AppConfig : BaseApplication() {

    /**
     * The injected fields are lateinit, so reading any of them before injection has run throws
     * UninitializedPropertyAccessException; every init step in onCreate that uses them runs after
     * super.onCreate().
     */
    @Inject
    lateinit var appInfoPrefs: AppInfoPrefs

    @Inject
    lateinit var inActivityCheckPrefs: InActivityCheckPref

    @Inject
    lateinit var applicationScope: CoroutineScope

    @Inject
    lateinit var backgroundStateObserver: ForegroundStateSource

    @Inject
    lateinit var networkStateObserver: NetworkStateObserver

    @Inject
    lateinit var webSocketClient: WebSocketConnection

    @Inject
    lateinit var webSocketController: WebSocketController

    @Inject
    lateinit var webSocketDataSource: WebSocketDataSource

    @Inject
    lateinit var accountRepo: AccountInfoRepository

    /**
     * A request with several transport types matches a network that has any one of them, so this
     * accepts Wi-Fi or cellular networks that offer internet. The same request object is
     * registered twice: once for networkCallback and once for the network state observer.
     */
    private val networkRequest: NetworkRequest = NetworkRequest.Builder().apply {
        addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
    }.build()

    /**
     * Observes the whole process rather than one activity, so ON_STOP means the app as a whole
     * went to the background and ON_START means it came back.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                // A null flag counts as not inactive, so the stop time is recorded and the alarm
                // is scheduled; only an explicit true skips both.
                if (inActivityCheckPrefs.inActivity.get() != true) {
                    inActivityCheckPrefs.lastStop.set(System.currentTimeMillis())
                    InactivityReceiver().scheduleAlarm(this)
                }
            }
            // Runs on every return to the foreground, whether or not an alarm was scheduled on the
            // last stop.
            Lifecycle.Event.ON_START -> InactivityReceiver().cancelAlarm(this)
            else -> Unit
        }
    }

    companion object {
        private const val ANALYTICS_KEY_TEST = "YOUR_TEST_ANALYTICS_KEY"
        private const val ANALYTICS_KEY_RELEASE = "YOUR_RELEASE_ANALYTICS_KEY"
    }

    private fun connectWebsocket() {
        // observeForever has no lifecycle owner, so this observer stays for the life of the
        // process; it must be registered on the main thread, which onCreate provides.
        accountRepo
            .userAndGroup
            .observeForever { userAndGroup ->
                userAndGroup?.let { (userId, groupId) ->
                    if (webSocketClient.connectionState.value == ConnectionState.CONNECTED) {
                        AppLogger.debug("DEBUG WS Current Subscriptions: " + webSocketClient.subscriptions.value)
                        AppLogger.debug("DEBUG WS Subscribing after user/group change")
                        webSocketClient.resize(userId, groupId)
                    } else {
                        AppLogger.debug("DEBUG WS State not CONNECTED abort subscribing")
                    }
                }
            }
        // Second path to resize, for the case where the user and group are already known when the
        // connection becomes CONNECTED, for example after a reconnect.
        webSocketClient.connectionState
            .onEach { state ->
                AppLogger.debug("DEBUG WS CONNECTION STATE APPCONFIG: $state")
                if (state == ConnectionState.CONNECTED) {
                    // Reads the repository's current user and group at the moment of connection;
                    // if either is null, nothing is sent until the user/group observer fires again
                    // while connected.
                    val userId = accountRepo.activeUser.value?.id
                    if (userId == null) {
                        AppLogger.debug("DEBUG WS UserId is null abort subscribing")
                        // Returns only from this emission's lambda; collection continues, and the
                        // next state change is handled normally.
                        return@onEach
                    }
                    val groupId = accountRepo.activeGroup.value?.id
                    if (groupId == null) {
                        AppLogger.debug("DEBUG WS GroupId is null abort subscribing")
                        return@onEach
                    }
                    AppLogger.debug("DEBUG WS Current Subscriptions1: " + webSocketClient.subscriptions.value)
                    AppLogger.debug("DEBUG WS Subscribing after state change")
                    webSocketClient.resize(userId, groupId)
                } else {
                    AppLogger.debug("DEBUG WS State not CONNECTED2 abort subscribing")
                }
            }
            .launchIn(applicationScope)
    }

    private fun initCrashlytics() {
        FirebaseCrashlytics.getInstance().run {
            setCrashlyticsCollectionEnabled(true)
            // The custom keys are attached to every crash report Crashlytics sends from this
            // process.
            setCustomKey("GIT_SHA", "83d346da0")
            setCustomKey("BUILD_TIME", "11-30-2023 5:25:38 AM UTC")
        }
    }

    private fun initSdk() {
        DownloadManager.initialize(this)
    }

    /**
     * Must run before initCrashlytics and before anything else that calls FirebaseCrashlytics or
     * FirebasePerformance getInstance, which both depend on the default FirebaseApp.
     */
    private fun initFirebase() {
        FirebaseApp.initializeApp(this)
        FirebasePerformance
            .getInstance()
            .isPerformanceCollectionEnabled = true
    }

    /**
     * Property initializers run during construction, so networkRequest and networkCallback are
     * already set by the time onCreate calls this.
     */
    private fun requestNetworkCallback() = getSystemService(ConnectivityManager::class.java)
        .requestNetwork(networkRequest, networkCallback)

    private fun initApiKey() {
        // Build types 1 and 3 use the test key
        val apiKey = when (appInfoPrefs.buildType.get()) {
            // For example, buildType 2 or a value outside 1 and 3 falls through to the release
            // key.
            1,
            3 -> ANALYTICS_KEY_TEST
            else -> ANALYTICS_KEY_RELEASE
        }
        AnalyticsUtils.initAnalytics(this, apiKey)
    }

    private fun initLogging() {
        AppLogger.plant(CrashlyticsTree())
    }

    private fun initUploadService() {
        UploadServiceConfig.initialize(
            this,
            getString(R.string.upload_notification_channel_id),
            false,
        )
        UploadServiceConfig.setNotificationConfigFactory(NotificationConfigs.notificationConfigFactory)
        UploadServiceLogger.setDelegate(UploadLogger)
    }

    /**
     * Wires the websocket's inputs first, then starts one logging coroutine per stream; each
     * launchIn runs until applicationScope is cancelled.
     */
    private fun initWebSocketClient() {
        ProcessLifecycleOwner
            .get()
            .lifecycle
            .addObserver(backgroundStateObserver.getLifecycle())
        // Feeds the observer's own callback, so networkStateObserver.state reflects this request's
        // networks independently of networkCallback.
        getSystemService(ConnectivityManager::class.java).requestNetwork(
            networkRequest,
            networkStateObserver.getNetworkCallback()
        )
        networkStateObserver.state.onEach {
            AppLogger.debug("DEBUG WS NETWORK STATE: $it")
        }.launchIn(applicationScope)
        backgroundStateObserver.state.onEach {
            AppLogger.debug("DEBUG WS BACKGROUND STATE: $it")
        }.launchIn(applicationScope)
        webSocketController.events.onEach {
            AppLogger.debug("DEBUG WS COMMAND: $it")
        }.launchIn(applicationScope)
        webSocketClient.connectionState.onEach {
            AppLogger.debug("DEBUG WS CONNECTION STATE: $it")
        }.launchIn(applicationScope)
        webSocketClient.controlResponses.onEach {
            AppLogger.debug("DEBUG WS CONTROL RESPONSE: $it")
        }.launchIn(applicationScope)
        webSocketClient.errors.onEach {
            AppLogger.debug("DEBUG WS RAW REQUEST: $it")
        }.launchIn(applicationScope)
        webSocketClient.textMessages.onEach {
            AppLogger.debug("DEBUG WS RAW RESPONSE: $it")
        }.launchIn(applicationScope)
        webSocketClient.dataResponses.onEach {
            AppLogger.debug("DEBUG WS DATA RESPONSE: $it")
        }.launchIn(applicationScope)
        webSocketDataSource.responses.onEach {
            AppLogger.debug("DEBUG WS SOURCE RESPONSE: $it")
        }.launchIn(applicationScope)
    }

    private fun markInstalled() {
        // The flag defaults to true when absent, so only the first run writes false; later runs
        // read false and skip the write.
        if (AppPref.getBoolean(
                this,
                "ANALYTICS",
                "is_installed_mobile_app",
                true
            )
        ) {
            AppPref.saveBoolean(
                this,
                "ANALYTICS",
                "is_installed_mobile_app",
                false
            )
        }
    }

    private fun checkPlayServices() {
        val api = GoogleApiAvailability.getInstance()
        // Inside run, this is the Int status code returned by the availability check, not the
        // Application.
        api.isGooglePlayServicesAvailable(this).run {
            ExceptionHelper.logPlayStatus(this)
        }
    }

    private fun checkVpn(capabilities: NetworkCapabilities) {
        ExceptionHelper.hasVPN(
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        )
    }

    /**
     * Declared after the methods that use it, but as a property it is still initialized during
     * construction, before onCreate registers it.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            ExceptionHelper.connected()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            ExceptionHelper.disconnected()
        }

        // Called again whenever the matched network's capabilities change, so the VPN flag and the
        // capability dump are reported each time, not just once.
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            checkVpn(networkCapabilities)
            ExceptionHelper.logMessage("$networkCapabilities")
        }
    }

    /**
     * The order matters: logging and Crashlytics come right after Firebase so later steps can
     * report, and websocket collectors are running before connectWebsocket.
     */
    override fun onCreate() {
        super.onCreate()
        initFirebase()
        initLogging()
        initCrashlytics()
        initUploadService()
        initSdk()
        initWebSocketClient()
        initApiKey()
        markInstalled()
        requestNetworkCallback()
        checkPlayServices()
        ExceptionHelper.logLocale()
        // Registered after initWebSocketClient, so its resize calls run with the lifecycle and
        // network observers already attached.
        connectWebsocket()
        // Added last; if the process is already started, the observer is brought up to the current
        // state and receives ON_START, which cancels any pending inactivity alarm.
        ProcessLifecycleOwner
            .get()
            .lifecycle
            .addObserver(lifecycleObserver)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Maps each known trim level to its constant name for the log; any other value, for
        // example 42, is logged as UNKNOWN: 42.
        val calling = when (level) {
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN ->
                "TRIM_MEMORY_UI_HIDDEN"
            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND ->
                "TRIM_MEMORY_BACKGROUND"
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL ->
                "TRIM_MEMORY_RUNNING_CRITICAL"
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW ->
                "TRIM_MEMORY_RUNNING_LOW"
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE ->
                "TRIM_MEMORY_RUNNING_MODERATE"
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE ->
                "TRIM_MEMORY_COMPLETE"
            ComponentCallbacks2.TRIM_MEMORY_MODERATE ->
                "TRIM_MEMORY_MODERATE"
            else -> "UNKNOWN: $level"
        }
        ExceptionHelper.logMessage("TRIM_MEMORY: $calling")
    }
}
