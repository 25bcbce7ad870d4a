package start

import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer

/**
 * The start command: `mvn -o test -Dtest=StartProgram [-Demail=... -Dpassword=...]`.
 * Starts the stand-in server (seeded with the given user and one Instagram profile), creates the
 * Application from the manifest, opens the launcher activity and keeps a PNG of each screen it
 * shows in target/screens/. Given an email and password it signs in through the sign-in screen as
 * a person would and shows the main screen and each of its tabs.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartProgram {

    companion object {
        private val email: String? = System.getProperty("email")?.takeIf { it.isNotBlank() }
        private val password: String? = System.getProperty("password")
        private var server: StandInServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = if (email != null) Person.serverWith(email, password ?: "") else StandInServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }

    @Test
    fun run() {
        val person = Person()
        // Signed out, the launcher passes straight on to sign-in.
        person.openApp()

        person.followTo(Person.ON_BOARD)
        println("Screen: sign-in -> ${person.snapshot("1-onboarding")}")
        if (email == null) {
            person.tap("btn_sign_in")
            person.waitForView("et_email")
            println("Screen: sign-in form -> ${person.snapshot("2-sign-in")}")
            return
        }

        person.signIn(email, password ?: "", snapshots = true)
        person.followTo(Person.MAIN)
        person.settle(2_000)
        println("Screen: main -> ${person.snapshot("3-main")}")
        val tabs = person.view<com.google.android.material.bottomnavigation.BottomNavigationView>("bottom_navigation_view")
            ?: return
        for (i in 0 until tabs.menu.size()) {
            val item = tabs.menu.getItem(i)
            tabs.selectedItemId = item.itemId
            person.settle(1_000)
            println("Screen: main, tab ${item.title} -> ${person.snapshot("4-main-tab-$i")}")
        }
    }
}
