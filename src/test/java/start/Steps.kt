package start

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import me.draviza.latergramme.AppConfig
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.calendar.view.ScheduleTabFragment
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import me.draviza.latergramme.mvvm.media.itemview.view.ViewMediaActivity
import me.draviza.latergramme.mvvm.visualplanner.view.PreviewActivity
import me.draviza.latergramme.mvvm.telrotra.view.PostCaptionActivity
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectProfileBottomSheet
import me.draviza.latergramme.notifications.AppFirebaseMessagingService
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import stubs.server.StandInServer

/** Steps that several start tests take alike: shown text and fragments, the composer, the schedule, a post's served media. */

const val COMPOSER = "me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerActivity"

/** The URLs a processed media item carries; the app opens only items whose URLs all exist. */
val MEDIA_URLS = listOf("image_url", "thumb_url", "low_res_url", "med_res_url", "high_res_url", "small_thumbnail_url", "med_thumbnail_url", "large_thumbnail_url")

/** Waits until a fragment of [type], at any depth of the screen's fragments, has its view, and returns it. */
fun <T : Fragment> Person.waitUntilShown(type: Class<T>): T {
    fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
    val fragments = { all((screen as FragmentActivity).supportFragmentManager.fragments) }
    waitUntil(10_000, type.simpleName) { fragments().any { type.isInstance(it) && it.view != null } }
    return type.cast(fragments().first { type.isInstance(it) && it.view != null })
}

/** Follows to the composer, which has no profile yet, picks the user's profiles [from] to [profiles] (the first [profiles] unless told) in its sheet and returns a page. */
fun Person.pickComposerProfile(profiles: Int = 1, from: Int = 1): TelroTraFragment {
    followTo(COMPOSER)
    settle(1_000)
    tap("profile_info")
    val sheet = waitUntilShown(SelectProfileBottomSheet::class.java)
    val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
    waitUntil(10_000, "the profiles") { list.scrollToPosition(profiles); list.findViewHolderForAdapterPosition(profiles) != null }
    // Each row shows its profile's name, and the rows start on the sheet.
    waitUntil(10_000, "the profiles' names") {
        (from..profiles).map { list.findViewHolderForAdapterPosition(it)!!.itemView }.all { row ->
            val name = row.findViewById<TextView>(R.id.textview_profile_name)
            name.width > 0 && name.text.isNotEmpty() && row.top < list.height
        }
    }
    // No blank band parts the rows; the second profile's name comes within 48dp of the first's type line.
    val (type, name) = listOf(1 to R.id.textview_profile_type, 2 to R.id.textview_profile_name).map { (at, id) -> list.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<View>(id) }
    fun y(v: View) = IntArray(2).also(v::getLocationOnScreen)[1]
    waitUntil(10_000, "the second profile right under the first") { type == null || name == null || y(name) - y(type) - type.height < 48 * list.resources.displayMetrics.density }
    (from..profiles).forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
    val done = sheet.requireView().findViewById<View>(R.id.done_button)
    waitUntil(10_000, "the done button") { done.isShown && done.width > 0 && done.height > 0 }
    done.performClick()
    settle(1_000)
    return waitUntilShown(TelroTraFragment::class.java)
}

/** Signs in, opens the composer from the schedule tab's FAB (the second tab) and picks the user's first [profiles] profiles. */
fun Person.openComposer(email: String, password: String = "secret-42", profiles: Int = 1): TelroTraFragment {
    signInToMain(email, password)
    settle(1_000)
    val tabs = waitForView("bottom_navigation_view") as BottomNavigationView
    tabs.selectedItemId = tabs.menu.getItem(1).itemId
    settle()
    tap("fab")
    return pickComposerProfile(profiles)
}

/** Writes [caption] on the caption screen that [page]'s caption opens, and saves it. */
fun Person.writeCaption(page: TelroTraFragment, caption: String) {
    page.requireView().findViewById<View>(R.id.tv_caption).performClick()
    settle()
    val captionScreen = followTo(PostCaptionActivity::class.java.name)
    captionScreen.findViewById<TextView>(R.id.edit_text_caption).text = caption
    settle()
    captionScreen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save_post_caption, 0)
    waitUntil(10_000, "the caption on the page") { page.viewModel.observePost().value?.caption == caption }
    waitUntil(10_000, "the caption screen to close") { captionScreen.isFinishing }
    back()
}

/** The first shown text view under [view] whose text holds [text]. */
fun findText(view: View, text: String): View? = when {
    view is TextView && view.isShown && view.text.toString().contains(text) -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}

/** Signs in with the network up and opens the media tab, storage allowed, once the app listens on the [group]'s channel; returns the main screen. */
fun Person.openMediaTabOnline(email: String, group: Int): MainActivity {
    val main = signInToMain(email, "secret-42") as MainActivity
    val config = RuntimeEnvironment.getApplication() as AppConfig
    // The host brings the network up, so the realtime connection subscribes to the group's channel.
    shadowOf(config.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    main.selectTab(NavigationTab.MediaTab.ordinal)
    settle()
    shadowOf(config).grantPermissions(*PermissionFragment.storagePermissions)
    waitUntil(20_000, "the group's channel") { config.webSocketClient.subscriptions.value.any { it.second == "/cluster/$group" } }
    return main
}

/** Taps the media tab's button and chooses the photo library; returns the intent that starts the gallery (the host's part). */
fun Person.openGallery(main: MainActivity): Intent {
    tap("fab")
    val options = (ShadowDialog.getLatestDialog() as AlertDialog).listView
    val library = (0 until options.adapter.count).first { options.adapter.getItem(it) == main.getString(R.string.choose_from_photo_library) }
    options.performItemClick(options.getChildAt(library), library, options.adapter.getItemId(library))
    settle()
    return shadowOf(main).nextStartedActivityForResult.intent
}

/** Signs in, opens the media tab's first item and creates a post from it for the user's one profile; returns the page. */
fun Person.composeFromFirstMediaItem(email: String): TelroTraFragment {
    val main = signInToMain(email, "secret-42") as MainActivity
    main.selectTab(NavigationTab.MediaTab.ordinal)
    settle()
    val items = main.getMediaLibraryFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
    waitUntil(20_000, "the media item") { items.findViewHolderForAdapterPosition(0) != null }
    items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    followTo(ViewMediaActivity::class.java.name)
    tap("button_create_post")
    return pickComposerProfile()
}

/** Signs in and opens in the composer the post with [caption] from the list of the [profile]th profile's scheduled posts (the second unless told); returns the schedule tab. */
fun Person.openScheduledPost(email: String, caption: String, profile: Int = 1): ScheduleTabFragment {
    val tab = scheduleList(signInToMain(email, "secret-42") as MainActivity, profile)
    var row: View? = null
    waitUntil(10_000, "the scheduled post") { row = findText(tab.getCurrentFragment()!!.requireView(), caption); row != null }
    // The post's row opens the composer on it.
    while (!row!!.hasOnClickListeners()) row = row!!.parent as View
    row!!.performClick()
    followTo(COMPOSER)
    settle(1_000)
    return tab
}

/** Opens the schedule tab of [main] on the list of the [profile]th profile's posts (the second unless told); returns the tab. */
fun Person.scheduleList(main: MainActivity, profile: Int = 1): ScheduleTabFragment {
    main.selectTab(NavigationTab.ScheduleTab.ordinal)
    settle()
    val tab = main.getScheduleTabFragment()!!
    val profiles = tab.requireView().findViewById<TabLayout>(R.id.tab_layout_social_profiles)
    waitUntil(10_000, "the profiles") { profiles.tabCount > maxOf(profile, 1) }
    profiles.getTabAt(profile)!!.select()
    settle()
    tab.getCurrentFragment()!!.requireView().findViewById<TabLayout>(R.id.tab_layout_schedule_type).getTabAt(1)!!.select()
    settle()
    return tab
}

/** Signs in and opens the visual planner from the grid of the [profile]th profile (the first unless told) in the schedule tab, which holds the [posts] scheduled posts. */
fun Person.openPlanner(email: String, posts: Int, profile: Int = 0): Activity {
    val main = signInToMain(email, "secret-42") as MainActivity
    main.selectTab(NavigationTab.ScheduleTab.ordinal)
    settle()
    val profiles = main.getScheduleTabFragment()!!.requireView().findViewById<TabLayout>(R.id.tab_layout_social_profiles)
    waitUntil(10_000, "the profiles") { profiles.tabCount > profile }
    profiles.getTabAt(profile)!!.view.performClick()
    settle()
    val host = main.getScheduleTabFragment()!!.getCurrentFragment()!!
    host.requireView().findViewById<TabLayout>(R.id.tab_layout_schedule_type).getTabAt(2)!!.select()
    settle()
    val grid = host.requireView().findViewById<RecyclerView>(R.id.ig_schedule_recycler_view)
    waitUntil(10_000, "the scheduled posts in the grid") { grid.childCount == posts + 1 }
    val button = grid.findViewById<TextView>(R.id.button_schedule_in_preview)
    waitUntil(10_000, "the planner's button shown with its words") { button.isShown && button.height > 0 && button.text.isNotEmpty() }
    button.performLongClick()
    val planner = followTo(PreviewActivity::class.java.name)
    val planned = planner.findViewById<RecyclerView>(R.id.recycler_view)
    waitUntil(10_000, "the posts in the planner") { planned.childCount == posts }
    return planner
}

/** The server's "ready to post" push for post [gramId] reaches the app; the person opens the notification it shows. */
fun Person.openReadyToPostNotification(gramId: Long) {
    val app = RuntimeEnvironment.getApplication()
    Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get().onMessageReceived(
        RemoteMessage.Builder("server@fcm.example").setMessageId("m-$gramId")
            .addData("message", "Time to post").addData("gram", """{"id":$gramId}""").build()
    )
    val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
    Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
}

/** Holds bytes under the upload [key] and points media item 1 and post 1's first media, with [urls], at them. */
fun StandInServer.serveFirstPostMedia(key: String, urls: List<String> = MEDIA_URLS) {
    objects["later-incoming/$key"] = ByteArray(4096) { it.toByte() }
    val served = "$url/media/1/$key"
    listOf(table("media_items")[1L]!!, table("grams")[1L]!!.getAsJsonArray("post_media_items")[0].asJsonObject).forEach { item ->
        urls.forEach { item.addProperty(it, served) }
    }
}
