/*
 * Shows a list of social sets and sends the user from it to the screens that connect or show an
 * Instagram or Facebook profile. The view model loads the data on every resume, and the observer
 * passes each non-null value to SocialSetListAdapter. The adapter reports clicks back through
 * ItemClickListener, and this activity opens the matching screen through one of two
 * activity-result launchers. When a detail screen returns OK, the list is fetched again, and a
 * snackbar is shown if a profile type came back. When a connect screen returns a logged-out
 * result, this activity closes and hands a new-profile flag to its own caller.
 */
package me.draviza.latergramme.socialProfiles.cyviNia

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.binding.ActivityCyviNiaBinding
import app.network.gson.getSocialProfileType
import app.network.gson.isLoggedOut
import app.network.gson.putGroupId
import app.network.gson.putIsSocialProfileNew
import app.network.gson.putSocialProfileId
import app.network.gson.putSocialSetId
import app.snackbar.SnackbarHelper.showSnackbarInView
import app.cyvinia.SocialSetListAdapter
import banner.BannerContent
import com.ralbelia.android.core.socialProfile.SocialProfileType
import dagger.hilt.android.AndroidEntryPoint
import me.draviza.latergramme.R
import me.draviza.latergramme.socialProfiles.facebook.connectFacebook.ConnectFacebookActivity
import me.draviza.latergramme.socialProfiles.facebook.facebookProfileDetail.FacebookProfileDetailActivity
import me.draviza.latergramme.socialProfiles.instagram.connectInstagram.ConnectInstagramActivity
import me.draviza.latergramme.socialProfiles.instagram.instagramProfileDetail.InstagramProfileDetailActivity

/**
 * The activity is the adapter's ItemClickListener, so both item click callbacks below are called
 * on it.
 */
@AndroidEntryPoint
class CyviNiaActivity : Hilt_CyviNiaActivity(), SocialSetListAdapter.ItemClickListener {

    /**
     * viewModels() ties the view model to this activity, so it survives configuration changes and
     * keeps the last fetched value.
     */
    private val viewModel: CyviNiaViewModel by viewModels()
    /**
     * Assigned in onCreate; the launcher callbacks read viewBinding.root, which relies on onCreate
     * having already run.
     */
    private lateinit var viewBinding: ActivityCyviNiaBinding
    private lateinit var socialSetListAdapter: SocialSetListAdapter

    /**
     * Both launchers are registered as field initializers, because the Activity Result API
     * requires registration before the activity reaches STARTED.
     */
    private val startSocialProfileDetailIntentResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // A result with no data intent skips both the snackbar and the refetch.
                val intent = activityResult.data ?: return@registerForActivityResult
                // A profile type in the result is taken to mean that the profile was removed;
                // without one, only the refetch happens.
                val socialProfileType = intent.getSocialProfileType()
                if (socialProfileType != null) {
                    // The type is formatted into the profile_removed string resource to build the
                    // message.
                    val message = getString(R.string.profile_removed).format(socialProfileType)
                    showSnackbarInView(BannerContent.MessageDialogConfig(message), viewBinding.root)
                }
                viewModel.fetchCyviNia()
            }
        }

    private val startConnectSocialProfileIntentResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val intent = activityResult.data ?: return@registerForActivityResult
                // Only a logged-out result is handled here; any other OK result does nothing, and
                // onResume still refetches when this screen comes back.
                if (intent.isLoggedOut()) {
                    // The result is set before finish() so that the caller receives the
                    // new-profile flag.
                    Intent().apply {
                        putIsSocialProfileNew(true)
                        setResult(Activity.RESULT_OK, this)
                        finish()
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the toolbar and list are set up, and the adapter must
        // exist before the observer, which writes to it.
        viewBinding = ActivityCyviNiaBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initToolbar()
        initSocialSetRecyclerView()
        initObservers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first start and again on return from any screen launched here.
        viewModel.fetchCyviNia()
    }

    private fun initObservers() {
        viewModel.cyviNia.observe(this) { status ->
            val cyviNia = status ?: return@observe
            socialSetListAdapter.submitCyviNia(cyviNia)
        }
    }

    private fun initSocialSetRecyclerView() {
        socialSetListAdapter = SocialSetListAdapter(itemClickListener = this)
        viewBinding.cyviNiaRecyclerView.adapter = socialSetListAdapter
    }

    private fun initToolbar() {
        // The navigation icon behaves exactly like the back button.
        viewBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Returning true marks the help item as handled; other items fall through to default
        // handling.
        viewBinding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_help) {
                // The class's simple name is used as the fragment tag.
                CyviNiaInfoBottomSheetFragment().show(
                    supportFragmentManager,
                    CyviNiaInfoBottomSheetFragment::class.simpleName
                )
                true
            } else {
                false
            }
        }
    }

    /**
     * Types other than Instagram and Facebook produce a null intent, so nothing is launched.
     */
    override fun onAddNewProfileItemClick(socialProfileType: SocialProfileType, socialSetId: Long) {
        val intent = when (socialProfileType) {
            SocialProfileType.INSTAGRAM -> Intent(this, ConnectInstagramActivity::class.java)
            SocialProfileType.FACEBOOK -> Intent(this, ConnectFacebookActivity::class.java)
            else -> null
        }

        // Without an active group id, the method returns before anything is launched, even for a
        // supported type.
        val groupId = viewModel.getActiveGroupId() ?: return
        intent?.apply {
            putSocialSetId(socialSetId)
            putGroupId(groupId.toLong())
            startConnectSocialProfileIntentResult.launch(this)
        }
    }

    /**
     * Types other than Instagram and Facebook are ignored.
     */
    override fun onSocialProfileItemClick(socialProfileId: Long, socialProfileType: SocialProfileType) {
        when (socialProfileType) {
            SocialProfileType.INSTAGRAM -> {
                startSocialProfileDetailIntentResult.launch(
                    Intent(this, InstagramProfileDetailActivity::class.java).apply {
                        putSocialProfileId(socialProfileId)
                    }
                )
            }
            SocialProfileType.FACEBOOK -> {
                startSocialProfileDetailIntentResult.launch(
                    Intent(this, FacebookProfileDetailActivity::class.java).apply {
                        putSocialProfileId(socialProfileId)
                    }
                )
            }
            else -> Unit
        }
    }
}
