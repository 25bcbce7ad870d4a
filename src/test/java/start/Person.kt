package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * Drives the program the way a person does: opens the launcher through the manifest, follows each
 * screen the program opens, reads and taps views by their resource names, and keeps a PNG of each
 * screen in target/screens/. Network answers come from the stand-in server on other threads, so
 * every wait keeps the main looper running.
 */
class Person(private val screensDir: File = File("target/screens")) {

    init {
        // On a device Retrofit hands the answers of enqueued calls to the main thread (it tells
        // Android by the VM's name); on the JVM it runs them on OkHttp's threads, where the app's
        // LiveData refuses them. Retrofit's platform is loaded as a device would, before the start.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, Thread.currentThread().contextClassLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        // A device's process always has a default handler for uncaught exceptions (it ends the
        // process); Crashlytics hands on to it, and fails on the JVM's null one, hiding the cause.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught on ${thread.name}"); e.printStackTrace() }
        // A device always has an ANDROID_ID; Robolectric's starts empty. The test classes load the
        // Application lazily, so it is set here, before AppConfig starts.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "device-1")
        // A device grants the manifest's normal permissions at install; Robolectric grants none, and
        // its only call that needs no Application yet is not public.
        val instrumentation = Shadow.extract<Any>(InstrumentationRegistry.getInstrumentation())
        instrumentation.javaClass.getDeclaredMethod("grantPermissions", Array<String>::class.java)
            .apply { isAccessible = true }
            .invoke(instrumentation, arrayOf(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE))
        // Each test starts the program as a new process would; Segment keeps its clients in statics
        // that outlive one test's Application in the shared sandbox.
        val segment = com.segment.analytics.Analytics::class.java
        (segment.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        segment.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    private val app: android.app.Application get() = RuntimeEnvironment.getApplication()

    /** The screen the person looks at now. */
    lateinit var screen: Activity
        private set

    /** Opens the app as the home screen does: the manifest's launcher intent. */
    fun openApp(): Activity {
        // A device names the app's process after its package; Robolectric leaves it empty, and
        // WorkManager then takes this for a secondary process and runs no work.
        app.applicationInfo.processName = app.packageName
        // On a device androidx.startup's provider (manifest) initialises WorkManager as the process
        // starts; Robolectric creates providers only when asked, so the host does it here, for
        // this test's Application.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        // A device runs FileDownloader's service (its library's manifest declares it) and hands its
        // binder to whoever binds; Robolectric hands none unless told which.
        val downloads = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService::class.java
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, downloads),
            Robolectric.setupService(downloads).onBind(Intent(app, downloads)),
        )
        // On a device the service's process has a message flow of its own; here its handler takes
        // the app's, so the app's gate takes it back to hand the downloads' progress to listeners.
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().setReceiver(com.liulishuo.filedownloader.MessageSnapshotGate())
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: throw AssertionError("The manifest names no launcher activity")
        return show(launch)
    }

    /** Shows the next screen the program opened, waiting for it up to [timeoutMs]. */
    fun followTo(activityName: String, timeoutMs: Long = 20_000): Activity {
        val shadowApp = shadowOf(app)
        var next: Intent? = null
        waitUntil(timeoutMs, "the program to open $activityName") {
            var intent = shadowApp.nextStartedActivity
            while (intent != null && intent.component?.className != activityName) {
                intent = shadowApp.nextStartedActivity
            }
            next = intent
            intent != null
        }
        return show(next!!)
    }

    @Suppress("UNCHECKED_CAST")
    private fun show(intent: Intent): Activity {
        val name = intent.component?.className ?: throw AssertionError("No activity in $intent")
        val type = Class.forName(name) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) controllers.keys.forEach { it.finish() }
        controllers[controller.get()] = controller
        screen = controller.get()
        closeFinished()
        settle()
        return screen
    }

    /** Destroys the screens that finished, as a device does once the next one shows. */
    fun closeFinished() {
        controllers.entries.removeAll { (activity, controller) -> activity.isFinishing.also { if (it) controller.pause().stop().destroy() } }
    }

    private val controllers = mutableMapOf<Activity, org.robolectric.android.controller.ActivityController<Activity>>()

    /** The screen on top has closed: the one beneath it, hidden until now, is stopped and started again, as a device does, and shown. */
    fun back(): Activity {
        val under = controllers.keys.last { it !== screen && !it.isFinishing }
        controllers.getValue(under).pause().stop().restart().resume()
        screen = under
        settle()
        return screen
    }

    /** The phone turns: the screen on top is made again from its saved state, as a device does. */
    fun turn(): Activity {
        val controller = controllers.remove(screen)!!.recreate()
        controllers[controller.get()] = controller
        screen = controller.get()
        settle()
        return screen
    }

    fun <T : View> view(idName: String): T? {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        if (id == 0) return null
        return screen.window.decorView.findViewById(id)
    }

    fun waitForView(idName: String, timeoutMs: Long = 10_000): View {
        waitUntil(timeoutMs, "view $idName") { view<View>(idName)?.isShown == true }
        return view(idName)!!
    }

    fun type(idName: String, text: String) {
        (waitForView(idName) as TextView).text = text
        settle()
    }

    fun tap(idName: String) {
        waitForView(idName).performClick()
        settle()
    }

    /** Taps the [idName] view that stands nearest to the [anchorIdName] view, on the same form. */
    fun tapNear(anchorIdName: String, idName: String) {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        var parent = waitForView(anchorIdName).parent
        while (parent is android.view.ViewGroup) {
            val target = parent.findViewById<View>(id)
            if (target != null) {
                target.performClick()
                settle()
                return
            }
            parent = parent.parent
        }
        throw AssertionError("No $idName near $anchorIdName")
    }

    /**
     * Runs what the program has queued on the main thread for [ms] of real time, moving the main
     * looper's clock along so that frames and delayed work come due.
     */
    fun settle(ms: Long = 300) {
        val end = System.nanoTime() + ms * 1_000_000
        do {
            step()
        } while (System.nanoTime() < end)
    }

    fun waitUntil(timeoutMs: Long, what: String, condition: () -> Boolean) {
        val end = System.nanoTime() + timeoutMs * 1_000_000
        while (!condition()) {
            if (System.nanoTime() > end) throw AssertionError("Timed out waiting for $what")
            step()
        }
    }

    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    /** Draws the window of the screen shown now into target/screens/[name].png. */
    fun snapshot(name: String): File {
        settle()
        val root = screen.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        screensDir.mkdirs()
        val file = File(screensDir, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * From the onboarding screen: opens the sign-in form, types the email and password and taps
     * sign in.
     */
    fun signIn(email: String, password: String, snapshots: Boolean = false) {
        tap("btn_sign_in")
        waitForView("et_email")
        if (snapshots) snapshot("2-sign-in")
        type("et_email", email)
        type("et_password", password)
        tapNear("et_email", "btn_sign_in")
    }

    /** Opens the app, signs in from the onboarding screen and shows the main screen it opens. */
    fun signInToMain(email: String, password: String): Activity {
        openApp()
        followTo(ON_BOARD)
        signIn(email, password)
        return followTo(MAIN)
    }

    companion object {
        const val MAIN = "me.draviza.latergramme.mvvm.account.ui.MainActivity"
        const val ON_BOARD = "me.draviza.latergramme.mvvm.onboard.view.activity.OnBoardActivity"

        /** A stand-in server holding one user with one Instagram profile in the user's group. */
        fun serverWith(email: String, password: String): StandInServer = StandInServer.start(
            """{"users":[{"email":${quote(email)},"password":${quote(password)}}],
               "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}]}"""
        )

        private fun quote(s: String) = com.google.gson.JsonPrimitive(s).toString()
    }
}
