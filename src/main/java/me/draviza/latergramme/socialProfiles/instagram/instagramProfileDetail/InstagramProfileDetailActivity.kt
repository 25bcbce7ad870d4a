package me.draviza.latergramme.socialProfiles.instagram.instagramProfileDetail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import banner.BannerContent
import app.binding.InstagramProfileDetailBinding
import images.ImageLoader
import app.network.gson.putSocialProfileId
import app.network.gson.putSocialProfileName
import app.network.gson.putSocialProfileType
import app.snackbar.SnackbarHelper.showSnackbarInView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import me.draviza.latergramme.R
import me.draviza.latergramme.socialProfiles.instagram.autopublish.AutoPublishSetupActivity
import me.draviza.latergramme.socialProfiles.instagram.refreshConnection.RefreshFacebookConnectionActivity

/**
 * Screen for displaying Instagram profile details and auto publish settings.
 */
@AndroidEntryPoint
class InstagramProfileDetailActivity : Hilt_InstagramProfileDetailActivity() {
    private val viewModel: InstagramProfileDetailViewModel by viewModels()

    private lateinit var viewBinding: InstagramProfileDetailBinding

    /** Initializes toolbar navigation click action. Takes the user back to the previous screen.*/
    private fun initToolbar() {
        viewBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /** Initializes observers for data and error states exposed by view model to UI. */
    private fun initializeObserver() {
        // A null loading value is treated as not loading.
        viewModel.loadingState.observe(this) { isLoading ->
            if (isLoading == true) {
                viewBinding.progressBarContainer.visibility = View.VISIBLE
            } else {
                viewBinding.progressBarContainer.visibility = View.GONE
            }
        }

        // A null profile emission is ignored, so the previously shown content stays on screen.
        viewModel.profileState.observe(this) { profile ->
            profile?.let {
                viewBinding.toolbar.title = it.displayName
                refreshProfileView(it)
                refreshAutoPublishSettings(it)
            }
        }

        viewModel.remoteErrorState.observe(this) { socialProfileRefreshError ->
            if (socialProfileRefreshError == null) {
                showSnackbarInView(
                    BannerContent.MessageDialogConfig(getString(R.string.profile_refreshed)),
                    viewBinding.root
                )
            } else {
                showSnackbarInView(
                    BannerContent.MessageDialogConfig(getString(socialProfileRefreshError.messageResId)),
                    viewBinding.root
                )
            }
        }

        viewModel.deleteErrorState.observe(this) { socialProfileRemoteError ->
            if (socialProfileRemoteError == null) {
                viewModel.profileId?.let { profileId ->
                    val profileIntent = Intent()
                    // Profile type name with its first letter in upper case
                    val profileType = SocialProfileType.INSTAGRAM.toString()
                    // Only the first character is upper-cased and the rest is kept as is, so a
                    // type string "instagram" is sent as "Instagram".
                    profileIntent.putSocialProfileType(
                        profileType[0].toString().uppercase(Locale.ROOT) + profileType.substring(1)
                    )
                    profileIntent.putSocialProfileId(profileId)
                    setResult(Activity.RESULT_OK, profileIntent)
                    finish()
                }
            } else {
                showSnackbarInView(
                    BannerContent.MessageDialogConfig(getString(socialProfileRemoteError.messageResId)),
                    viewBinding.root
                )
            }
        }
    }

    /**
     * Launches a help article in browser that helps the user to switch Instagram profile to business type.
     */
    private fun openAutoPublishLaterBlog() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://help.example/articles/switch-instagram-profile-to-business-profile/")
        startActivity(intent)
    }

    /** Launches enable auto publish screen. */
    private fun openEnableAutoPublishActivity(profileId: Long) {
        val enableAutoPublishActivityIntent = Intent(this, AutoPublishSetupActivity::class.java)
        enableAutoPublishActivityIntent.putSocialProfileId(profileId)
        startActivity(enableAutoPublishActivityIntent)
    }

    /** Refreshes the content for auto-publish section for fresh values passed in. */
    private fun refreshAutoPublishSettings(profile: InstagramSocialProfile) {
        // Check if the profile is Instagram business profile type
        if (profile.isBusiness == null || profile.isBusiness == false) {
            // Personal profile assign content and visibility for the UI elements exclusively for this type
            viewBinding.autoPublishDescriptionTextView.visibility = View.VISIBLE
            viewBinding.switchToBusinessTextView.visibility = View.VISIBLE
            viewBinding.statusTextView.text = getString(R.string.not_available)
            viewBinding.statusTextView.setTextColor(Color.BLACK)
            viewBinding.statusHeadingTextView.setTextColor(Color.BLACK)

            viewBinding.enableButton.visibility = View.GONE
            // Return early so the business-only states below never override the personal-profile
            // setup.
            return
        }

        // Business profile, assign content and visibility for the UI elements exclusively for this type
        viewBinding.autoPublishDescriptionTextView.visibility = View.GONE
        viewBinding.switchToBusinessTextView.visibility = View.GONE

        // If the Instagram business profile is auto publish ready.
        if (profile.isAutoPublishReady == true) {
            // If the facebook token is stored we assign enabled to the UI, otherwise we assign the refresh action.
            if (profile.businessAccountToken != null) {
                // Facebook token is stored, UI content and visibility for this state will be exclusively defined in below code block.
                viewBinding.enableButton.visibility = View.GONE
                viewBinding.statusTextView.text = getString(R.string.enabled)
                viewBinding.statusTextView.setTextColor(ContextCompat.getColor(this, R.color.hashtag_high))
                viewBinding.statusHeadingTextView.setTextColor(ContextCompat.getColor(this, R.color.hashtag_high))
            } else {
                // Facebook token is not stored, UI content and visibility for this state will be exclusively defined in below code block.
                viewBinding.statusTextView.text = getString(R.string.connection_expired)
                viewBinding.statusTextView.setTextColor(Color.BLACK)
                viewBinding.statusHeadingTextView.setTextColor(Color.BLACK)

                viewBinding.enableButton.text = getString(R.string.refresh_action_title)
                viewBinding.enableButton.visibility = View.VISIBLE
            }
            return
        }

        // If the Instagram business profile is not auto publish ready.
        if (profile.isAutoPublishReady == false) {
            // UI content and visibility for this state will be exclusively defined in below code block.
            viewBinding.enableButton.visibility = View.VISIBLE
            viewBinding.statusTextView.text = getString(R.string.not_available)
            viewBinding.autoPublishDescriptionTextView.visibility = View.GONE
            viewBinding.switchToBusinessTextView.visibility = View.GONE
            viewBinding.statusHeadingTextView.setTextColor(Color.BLACK)

            viewBinding.enableButton.text = getString(R.string.enable_btn)
            viewBinding.statusTextView.setTextColor(Color.BLACK)
        }
    }

    /** Refreshes screen content with provided profile data. */
    private fun refreshProfileView(profile: InstagramSocialProfile) {
        ImageLoader.load(viewBinding.socialProfileImageView, profile.avatarUrl)

        // The nickname is preferred and name is used only when it is null. An empty nickname is
        // still shown as is.
        viewBinding.socialProfileDisplayNameTextView.text = profile.nickname ?: profile.name

        // An empty industry hides the row instead of formatting an empty value into the label.
        if (profile.industry.isNotEmpty()) {
            val profileIndustryText = String.format(getString(R.string.profile_industry), profile.industry)
            viewBinding.profileIndustryTextView.text = profileIndustryText
            viewBinding.profileIndustryTextView.visibility = View.VISIBLE
        } else {
            viewBinding.profileIndustryTextView.visibility = View.GONE
        }
    }

    /** Displays warning to the user before removing the profile, to confirm the removal. */
    private fun showRemoveProfileAlertDialogBox() {
        val dialogTitle = getString(R.string.remove_instagram_title)

        val dialogMessageTemp = getString(R.string.remove_instagram_description)
        // The profile name fills the format placeholder in the removal warning.
        val dialogMessage = String.format(dialogMessageTemp, viewModel.profileName)

        val builder = MaterialAlertDialogBuilder(this)
        builder.setPositiveButton(getString(R.string.button_title_remove)) { _, _ ->
            viewModel.removeProfile()
        }
        builder.setNegativeButton(getString(R.string.button_title_cancel), null)
        builder.setTitle(dialogTitle)
        builder.setMessage(dialogMessage)
        builder.show()
    }

    /**
     * This is registered as a property initializer because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    private val refreshFacebookTokenActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // Only a successful connection refresh continues to auto-publish setup for the same
            // profile. Cancelling or failing leaves this screen unchanged.
            Activity.RESULT_OK -> {
                viewModel.profileId?.let { profileId ->
                    openEnableAutoPublishActivity(profileId)
                }
            }

            else -> { // Do nothing.
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before the init calls below, because they all read the
        // lateinit viewBinding.
        viewBinding = InstagramProfileDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initToolbar()
        // Observers are attached after setContentView, so emitted values always have views to
        // update.
        initializeObserver()
        initClickListeners()
    }

    private fun initClickListeners() {
        viewBinding.refreshButtonImageView.setOnClickListener {
            viewModel.refreshSocialProfile()
        }

        viewBinding.removeProfileContainer.setOnClickListener {
            showRemoveProfileAlertDialogBox()
        }

        viewBinding.switchToBusinessTextView.setOnClickListener {
            MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.profile_not_switched))
                .setMessage(getString(R.string.go_to_instagram_switch_profile))
                .setPositiveButton(getString(R.string.instagram_switch_learn_how)) { _, _ ->
                    openAutoPublishLaterBlog()
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .show()
        }

        viewBinding.enableButton.setOnClickListener {
            // Clicks do nothing until the view model has a profile id.
            viewModel.profileId?.let {
                val buttonText = viewBinding.enableButton.text
                // Dispatch depends on the button's current text equalling one of these strings,
                // which must match what refreshAutoPublishSettings writes from R.string.enable_btn
                // and R.string.refresh_action_title. Any other text makes the click do nothing.
                when (buttonText) {
                    getString(R.string.enable_btn) -> openEnableAutoPublishActivity(it)
                    getString(R.string.refresh_action_title) -> {
                        val intent = Intent(
                            this,
                            RefreshFacebookConnectionActivity::class.java
                        )
                        intent.putSocialProfileId(it)
                        intent.putSocialProfileName(viewModel.profileName)
                        refreshFacebookTokenActivityResult.launch(intent)
                    }
                }
            }
        }
    }
}
