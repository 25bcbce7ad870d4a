/*
 * Hosts the saved-caption screens in a single container, swapping a list fragment and a detail
 * fragment through the back stack. Events from the list and detail view models all go through
 * handleEvent. Depending on the event, it opens a screen, updates the list view model and pops
 * back, or, when a caption is inserted, returns the caption's content as RESULT_OK and finishes.
 * The CAPTION_TYPE intent extra chooses the analytics tag that is sent and whether the caption is
 * also appended to the draft.
 */
package me.draviza.latergramme.mvvm.savedcaptions.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import app.analytics.AnalyticsEventFactory
import banner.BannerContent
import app.binding.SavedCaptionBinding
import com.google.android.material.snackbar.Snackbar
import com.ralbelia.android.core.caption.domain.model.SavedCaption
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.Group
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import caption.edit.CaptionEditEvent
import app.network.gson.putSavedCaption
import javax.inject.Inject
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.savedcaptions.vm.SavedCaptionDetailViewModel
import me.draviza.latergramme.mvvm.savedcaptions.vm.SavedCaptionListViewModel
import me.draviza.latergramme.mvvm.savedcaptions.vm.SavedCaptionsViewModel
import app.snackbar.SnackbarHelper

@AndroidEntryPoint
class SavedCaptionActivity : Hilt_SavedCaptionActivity() {

    companion object {
        const val REQUEST_CODE_SAVE = 1
    }

    /**
     * Held as a Lazy, so the factory is only obtained on the first get(), which happens when an
     * inserted caption is handled.
     */
    @Inject
    lateinit var analyticsFactory: Lazy<AnalyticsEventFactory>

    private lateinit var viewBinding: SavedCaptionBinding

    /**
     * All three use viewModels(), so they are scoped to this activity and the same instances are
     * kept across recreation.
     */
    private val savedCaptionsViewModel: SavedCaptionsViewModel by viewModels()

    private val savedCaptionListViewModel: SavedCaptionListViewModel by viewModels()

    private val savedCaptionDetailViewModel: SavedCaptionDetailViewModel by viewModels()

    /**
     * Read once on first use. It is null when the extra is absent, and then handleSavedCaption
     * returns no result.
     */
    private val captionType: String? by lazy {
        intent.getStringExtra("CAPTION_TYPE")
    }

    /**
     * Opens the detail fragment with empty arguments, meaning no caption to edit. Each screen
     * change is added to the back stack, so Back returns to the previous screen.
     */
    private fun createSavedCaption() {
        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(R.id.container_body, SavedCaptionDetailFragment::class.java, bundleOf())
            .addToBackStack(null)
            .commit()
    }

    /**
     * A missing active group or user is passed as -1. For example, with no active user,
     * saved_caption_user_id is -1.
     */
    private fun editSavedCaption(caption: SavedCaption) {
        val arguments = Bundle()
        arguments.putInt("saved_caption_group_id", savedCaptionsViewModel.activeGroup.value?.id ?: -1)
        arguments.putInt(
            "saved_caption_user_id",
            savedCaptionsViewModel.activeUser.value?.id ?: -1
        )
        arguments.putParcelable("saved_caption", caption)

        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(R.id.container_body, SavedCaptionDetailFragment::class.java, arguments)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Created, Edited and Deleted update the list view model before popping the back stack, so the
     * list already holds the change when it shows again.
     */
    private fun handleEvent(event: CaptionEditEvent) {
        when (event) {
            is CaptionEditEvent.Cancelled -> viewSavedCaptions()
            is CaptionEditEvent.Dismissed -> createSavedCaption()
            is CaptionEditEvent.EditSavedCaption -> editSavedCaption(event.savedCaption)
            is CaptionEditEvent.Loaded, is CaptionEditEvent.Opened -> {
                supportFragmentManager.popBackStack()
            }
            is CaptionEditEvent.SavedCaptionCreated -> {
                // A newly created caption goes through replaceCaptionInList, while an edited one
                // goes through upsertCaptionInList.
                savedCaptionListViewModel.replaceCaptionInList(event.savedCaption)
                supportFragmentManager.popBackStack()
            }
            is CaptionEditEvent.SavedCaptionEdited -> {
                savedCaptionListViewModel.upsertCaptionInList(event.savedCaption)
                supportFragmentManager.popBackStack()
            }
            is CaptionEditEvent.SavedCaptionDeleted -> {
                savedCaptionListViewModel.deleteSavedCaption(event.savedCaption)
                supportFragmentManager.popBackStack()
            }
            is CaptionEditEvent.SavedCaptionInserted -> {
                onSavedCaptionInserted(event.savedCaption)
            }
            is CaptionEditEvent.SavedCaptionException -> {
                onSavedCaptionException(event.exception)
            }
            is CaptionEditEvent.Retried -> {
                // Finishes without calling setResult.
                finish()
            }
        }
    }

    /**
     * Sends the analytics event first, then returns the caption's content to the caller and closes
     * the activity.
     */
    private fun handleFirstCommentCaption(caption: SavedCaption, group: Group) {
        analyticsFactory.get()
            .trackCaptionCreated(
                group.id,
                "post",
                caption.title,
                "CAPTION_TYPE_FIRST_COMMENT",
                savedCaptionsViewModel.activeUser.value?.email
            )
            .send()

        val content = caption.content

        // The result carries only the caption's content, not the whole SavedCaption.
        val result = Intent()
        result.putSavedCaption(content)
        setResult(RESULT_OK, result)

        finish()
    }

    private fun handlePostCaption(caption: SavedCaption, group: Group) {
        analyticsFactory.get()
            .trackCaptionCreated(
                group.id,
                "post",
                caption.title,
                "CAPTION_TYPE_POST",
                savedCaptionsViewModel.activeUser.value?.email
            )
            .send()

        val content = caption.content

        val result = Intent()
        result.putSavedCaption(content)
        setResult(RESULT_OK, result)
        // Unlike the first-comment path, this path also appends the caption to the draft before
        // finishing.
        savedCaptionsViewModel.appendCaptionToDraft(caption)
        finish()
    }

    private fun handleSavedCaption(caption: SavedCaption?) {
        // guardGroup is called even when caption is null. A null caption or a null group returns
        // without setting a result.
        val group = savedCaptionsViewModel.guardGroup()
        if (caption == null || group == null) return

        // Any other caption type, null included, leaves the activity open with no result set.
        when (captionType) {
            "CAPTION_TYPE_FIRST_COMMENT" -> handleFirstCommentCaption(caption, group)
            "CAPTION_TYPE_POST" -> handlePostCaption(caption, group)
        }
    }

    /**
     * The error is logged and a short snackbar is shown; the back stack and the current screen
     * stay as they are.
     */
    private fun onSavedCaptionException(exception: Throwable) {
        ExceptionHelper.log(exception)
        SnackbarHelper.showSnackbarInActivity(
            BannerContent.MessageDialogConfig(getString(R.string.something_went_wrong), Snackbar.LENGTH_SHORT),
            this
        )
    }

    private fun onSavedCaptionInserted(caption: SavedCaption?) {
        handleSavedCaption(caption)
    }

    private fun viewSavedCaptions() {
        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(
                R.id.container_body,
                SavedCaptionListFragment::class.java,
                bundleOf()
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * The single remaining entry is the list screen added in onCreate, so Back finishes the
     * activity rather than popping to an empty container. For example, list then detail gives a
     * count of 2, so the first Back pops to the list and the second, with a count of 1, finishes.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SavedCaptionBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootLayout)

        // Events from both the list and the detail view models go through one handler, so the same
        // event type is handled the same way wherever it comes from. Each is cleared once handled,
        // so a recreated activity, observing anew, does not handle it again.
        savedCaptionListViewModel.actionEvents.observe(this) {
            handleEvent(it ?: return@observe)
            savedCaptionListViewModel.actionEvents.value = null
        }

        savedCaptionDetailViewModel.events.observe(this) {
            handleEvent(it ?: return@observe)
            savedCaptionDetailViewModel.events.value = null
        }

        // The list screen is the starting screen. On recreation the fragment manager restores it with
        // the back stack, so it is only opened on first creation.
        if (savedInstanceState == null) viewSavedCaptions()
    }
}
