/*
 * Lets the user edit alt text for a list of media and reports back whether the edits were saved.
 * onCreate wires up observers, the toolbar and the list adapter before asking the view model to
 * load media. The adapter sends each edit back through onAltTextChange into the view model. The
 * outcome of the save action arrives through the error observer, which closes the screen with a
 * result on success. The back button and the toolbar navigation icon both go through the same
 * discard check.
 */
package me.draviza.latergramme.mvvm.mediaAltText

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import banner.BannerContent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelia.android.core.utils.SharedPrefsUtil
import app.binding.ActivityMediaAltTextBinding
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.telrotra.view.fragment.FeaturePresentationBottomSheet
import app.snackbar.SnackbarHelper.showSnackbarInView

class MediaAltTextActivity : Hilt_MediaAltTextActivity(), MediaAltTextAdapter.AltTextChangeListener {
    private lateinit var viewBinding: ActivityMediaAltTextBinding
    private val altTextViewModel by viewModels<MediaAltTextViewModel>()
    private lateinit var mediaAltTextListAdapter : MediaAltTextAdapter

    private fun setupObserver() {
        // LiveData delivers only once the activity is started, after onCreate has run
        // setupRecyclerView, so the lateinit adapter is set by the time this runs.
        altTextViewModel.mediaList.observe(this) { mediaAltTextList ->
            if (mediaAltTextList != null) {
                mediaAltTextListAdapter.submitList(mediaAltTextList)
            }
        }

        altTextViewModel.error.observe(this) { error ->
            if (error == null) {
                val resultIntent = Intent()
                    resultIntent.putExtra("alt_text_updated", true)
                setResult(RESULT_OK, resultIntent)
                finish()
            } else {
                showSnackbarInView(
                    BannerContent.MessageDialogConfig(getString(R.string.unable_to_update_alt_text)),
                    viewBinding.root)
            }
        }

        altTextViewModel.altTextTooLong.observe(this) { isTooLong ->
            if (isTooLong == true) {
                showSnackbarInView(
                    BannerContent.MessageDialogConfig(getString(R.string.char_limit_reached_error)),
                    viewBinding.root)
            }
        }
    }

    override fun onBackPressed() {
        // Replaces the default back behaviour so unsaved edits are not dropped without
        // confirmation.
        showDiscardMessage()
    }

    private fun setupRecyclerView() {
        mediaAltTextListAdapter = MediaAltTextAdapter(this,altTextViewModel.socialProfileType)
        viewBinding.altTextRecyclerView.apply {
            adapter = mediaAltTextListAdapter
        }
    }

    private fun setupToolbar() {
        viewBinding.toolbar.apply {
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_save_alt_text -> {
                        altTextViewModel.saveAltText()
                        // Returning true marks the save item as handled; other items return false
                        // so they get default handling.
                        true
                    }
                    else -> false
                }
            }
            setNavigationOnClickListener {
                showDiscardMessage()
            }
        }
    }

    private fun showAltTextBottomSheet() {
        if (!SharedPrefsUtil.isAltTextEducated(this)){
            FeaturePresentationBottomSheet.show(
                supportFragmentManager, FeaturePresentationBottomSheet.FeatureType.ALT_TEXT)
            // The flag is stored right after showing, so the sheet appears only on the first open,
            // even if it is dismissed at once.
            SharedPrefsUtil.setAltTextEducated(this)
        }
    }

    private fun showDiscardMessage(){
        if (altTextViewModel.hasChanges()) {
            // Discard finishes without calling setResult, so the caller gets the default
            // RESULT_CANCELED; Cancel only closes the dialog.
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.discard_change)
                .setMessage(R.string.alt_text_discard_msg)
                .setPositiveButton(R.string.btn_discard) { dialog, _ ->
                    finish()
                }
                .setNegativeButton(R.string.button_title_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMediaAltTextBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        showAltTextBottomSheet()
        setupObserver()
        setupToolbar()
        setupRecyclerView()
        // Called last so the observers and the adapter exist before any list arrives.
        altTextViewModel.fetchMediaInfoList()
    }

    override fun onAltTextChange(altText: String, mediaId: Long) {
        // Each edit from the adapter is forwarded to the view model keyed by media id.
        altTextViewModel.updateAltText(altText, mediaId)
    }

}
