/*
 * Hosts the scheduled-for screen: it places ViewScheduledForFragment into container_body and
 * shares DefaultScheduledForActivityVM with it at activity scope. It also implements
 * PostNavigator, so post actions in the fragment open the edit or detail activity from here. The
 * toolbar title follows mediaSource and shows how many posts use the media.
 */
package me.draviza.latergramme.mvvm.scheduledfor.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable
import app.binding.ScheduleForBinding
import bundles.BundleMediaParser
import app.network.gson.putPostLocalId
import app.network.gson.putPostType
import app.network.gson.putSocialProfile
import org.parceler.Parcels
import app.post.callbacks.PostNavigator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerActivity
import me.draviza.latergramme.mvvm.scheduledfor.vm.DefaultScheduledForActivityVM
import me.draviza.latergramme.mvvm.viewpostdetail.ViewDetailActivity

@AndroidEntryPoint
class ScheduledForActivity : Hilt_ScheduledForActivity(), PostNavigator {
  private val viewModel: DefaultScheduledForActivityVM by viewModels()
  private lateinit var toolbar: MaterialToolbar

  /**
   * Parsed again from the intent extras on every access; the result is not cached.
   */
  val media: Media?
    get() = BundleMediaParser(intent.extras).parse()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val viewBinding = ScheduleForBinding.inflate(layoutInflater)
    setContentView(viewBinding.root)
    toolbar = viewBinding.toolbar

    setupToolbar()

    // Only on a fresh start, because after recreation the fragment manager restores the existing
    // fragment and a second replace would swap it for a new, empty instance.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .replace(R.id.container_body, ViewScheduledForFragment.newInstance(), "ViewScheduledForFragment")
        .commit()
    }

    registerObserver()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only OK results that carry data are handled; status_code falls back to -1 when that extra is
    // missing.
    if (resultCode == Activity.RESULT_OK && null != data) {
      showReceivedMessage(data.getIntExtra("status_code", -1))
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The home item triggers back navigation, but the call still falls through to super, and
    // super's result is returned.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun startEditPostActivity(post: Publishable, socialProfile: SocialProfile) {
    // A post whose update is not completed is never opened; the toast is shown and this whole
    // screen closes.
    if (!post.isUpdateCompleted()) {
      Toast.makeText(this, R.string.media_not_ready, Toast.LENGTH_LONG).show()
      finish()
      return
    }

    // The save runs in lifecycleScope, so it is cancelled if the activity is destroyed first. The
    // local id it returns is passed to the edit screen along with the profile and its post type.
    lifecycleScope.launch {
      val postId = viewModel.savePost(post)

      val intent = Intent(this@ScheduledForActivity, TelroTraViewPagerActivity::class.java)
      intent.putPostLocalId(postId)
      intent.putSocialProfile(socialProfile)
      intent.putPostType(socialProfile.postType())

      startActivity(intent)
    }
  }

  override fun startViewStoryActivity(socialProfile: SocialProfile, post: Publishable) {
    val intent = Intent(this@ScheduledForActivity, ViewDetailActivity::class.java).apply {
      putExtra("social_profile", socialProfile)
      // Publishable is wrapped with Parceler so it can travel in the intent as a Parcelable.
      putExtra("post", Parcels.wrap(post))
    }
    startActivity(intent)
  }

  private fun registerObserver() {
    // Null emissions are skipped and the old title stays. For example, rawPostIdsCount 3 gives the
    // plural string formatted with 3, while 0 clears the title to an empty string.
    viewModel.mediaSource.observe(this) { media ->
      media ?: return@observe

      val size = media.rawPostIdsCount()
      val subtitle = if (size > 0) {
        resources.getQuantityString(R.plurals.media_used_in_posts, size, size)
      }
      else {
        ""
      }
      toolbar.title = subtitle
    }
  }

  private fun setupToolbar() {
    // The navigation icon finishes the activity directly instead of going through onBackPressed.
    toolbar.setNavigationOnClickListener {
      finish()
    }
  }
}
