/*
 * Hosts the ready-posts list fragment and carries out the actions it requests: sharing,
 * publishing, opening the composer, opening a post's detail view and handing TikTok posts to their
 * own share screen. The posts view model is shared with the fragment. defaultArgs, taken from the
 * saved state or the launch intent, supplies the social profile used when editing. Child screens
 * started for a result report back through onActivityResult, which shows a returned status code
 * and passes a deleted post id on to the list.
 */
package me.draviza.latergramme.mvvm.ready.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityReadyPostsBinding
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.presentables.Publishable
import dagger.hilt.android.AndroidEntryPoint
import app.network.gson.putPostLocalId
import app.network.gson.putPostType
import app.network.gson.putSocialProfile
import kotlinx.coroutines.launch
import me.draviza.latergramme.R
import me.draviza.latergramme.activities.ShareActivityVM
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerActivity
import me.draviza.latergramme.mvvm.ready.vm.DefaultReadyPostsVM
import me.draviza.latergramme.mvvm.sharetiktokpost.view.activity.ShareTiktokPostActivity
import me.draviza.latergramme.mvvm.viewpostdetail.ViewDetailActivity
import org.parceler.Parcels

@AndroidEntryPoint
class ReadyPostsActivity: Hilt_ReadyPostsActivity(), ReadyPostsActionListener {

    /**
     * Saved state after recreation, otherwise the launch extras; readable from outside but set
     * only in onCreate.
     */
    var defaultArgs: Bundle? = null
        private set
    private val viewModel: DefaultReadyPostsVM by viewModels()
    private val shareVM: ShareActivityVM by viewModels()

    private fun addFragmentIfNeeded() {
        // After recreation the FragmentManager has already restored the old fragment into the
        // container, so adding another one would stack a duplicate.
        val oldFragment = supportFragmentManager.findFragmentById(R.id.container_body) as ListReadyPostsFragment?
        if (oldFragment == null) {
            val fragment = ListReadyPostsFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(R.id.container_body, fragment, ListReadyPostsFragment::class.java.name)
                .commit()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val defaultStatusCode = -1
        // Request codes are not checked, so any child returning RESULT_OK goes through this path.
        if (resultCode == RESULT_OK) {
            // A missing intent and a missing extra both give -1 to showReceivedMessage.
            showReceivedMessage(
                data?.getIntExtra("status_code", defaultStatusCode)
                    ?: defaultStatusCode,
            )
            // -1 means nothing was deleted. For example, an extra of 42 removes post 42, but only
            // if the list fragment is in the container.
            val deletedPost = data?.getLongExtra("deleted_post_id", -1L) ?: -1L
            val fragment = supportFragmentManager.findFragmentById(R.id.container_body) as ListReadyPostsFragment?

            if (deletedPost != -1L && fragment != null) fragment.deletePost(deletedPost)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so it already holds a value while fragments are restored
        // there.
        defaultArgs = savedInstanceState ?: intent.extras
        super.onCreate(savedInstanceState)

        val binding = ActivityReadyPostsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        addFragmentIfNeeded()
        setupToolbar()
        // The "posting as" dialog names the profile loaded here; the queue holds one profile's posts.
        viewModel.mutablePosts.value?.firstOrNull()?.let { shareVM.fetchSocialProfile(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home still falls through to super, whose result is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostNow(post: Publishable) {
        sharePost(post)
    }

    override fun onPostNowAsInEdit(post: Publishable) {
        postNowAsInEdit(post)
    }

    override fun onPublish(post: Publishable) {
        publishPost(post)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written after super; on recreation this bundle replaces the intent extras as
        // defaultArgs.
        viewModel.saveState(outState)
    }

    override fun onShareTikTok(tikTokPost: Publishable, socialProfile: SocialProfile) {
        ExceptionHelper.logMessage("onShareTikTok Publishable: $tikTokPost")
        val intent = Intent(this, ShareTiktokPostActivity::class.java)
        intent.putExtra("post", Parcels.wrap(tikTokPost))
        intent.putExtra("TIKTOK_PROFILE_NAME", socialProfile.displayNickname)
        // Request code 1200 is not handled separately, so a RESULT_OK from this screen is treated
        // like any other.
        startActivityForResult(intent, 1200)
    }

    override fun startEditPostActivity(publishable: Publishable) {
        // On recreation this reads the saved bundle, not the launch extras.
        val profile = defaultArgs?.get("social_profile") as SocialProfile

        // Saves the post locally first, then opens the composer for the saved copy
        lifecycleScope.launch {
            ExceptionHelper.logMessage("startEditPostActivity Publishable: $publishable")
            // Suspends until the post is stored. The scope is cancelled with the activity, and in
            // that case the composer is not opened.
            val localPostId = viewModel.savePost(publishable)

            val intent = Intent(this@ReadyPostsActivity, TelroTraViewPagerActivity::class.java)
            intent.putPostLocalId(localPostId)
            intent.putSocialProfile(profile)
            intent.putPostType(profile.postType())

            ExceptionHelper.logMessage("localPostId: $localPostId")
            ExceptionHelper.logMessage("socialProfile: $profile")
            ExceptionHelper.logMessage("postType: ${profile.postType()}")

            startActivityForResult(intent, CODE_EDIT_POST_RESULT)
        }
    }

    override fun startViewStoryActivity(socialProfile: SocialProfile?, post: Publishable) {
        ExceptionHelper.logMessage("startViewStoryActivity Publishable: $post")

        // Logging happens first, so a null profile is still logged but opens nothing.
        socialProfile ?: return
        val intent = Intent(this, ViewDetailActivity::class.java)

        intent.putExtra("social_profile", socialProfile)
        intent.putExtra("post", Parcels.wrap(post))
        startActivity(intent)
    }

    companion object {
        /**
         * Request code for the composer; onActivityResult does not branch on it.
         */
        private const val CODE_EDIT_POST_RESULT = 1000
    }
}
