/*
 * Lets the user attach username tags to each media item of a post, with one swipeable page per
 * item. The activity keeps no tag data of its own: it observes UserTaggingViewModel LiveData,
 * redraws the views from it, and turns menu, back and text-input actions into view model calls.
 * The editor state drives the screen. ModifiedChange is list mode with Save, TaggedUser is add
 * mode with Done, and UserTagAtIndex is edit mode with Done and Delete, and each state change
 * reconfigures the views and rebuilds the menu. Pages are fragments registered under ids from 1,
 * so a pager position plus one finds its fragment. The selected media id decides which tags that
 * page receives.
 */
package me.draviza.latergramme.mvvm.sytaro.usertag.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.binding.ActivityUserTagsBinding
import app.post.edit.EditEvent
import app.post.edit.ModifiedChange
import app.post.edit.TaggedUser
import app.post.edit.UserTagAtIndex
import app.post.edit.ValidationResult
import app.savedusers.SavedUserTagsAdapter
import app.snackbar.SnackbarHelper
import banner.BannerContent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.post.GramType
import com.ralbelia.android.core.post.domain.model.InstagramUserTag
import com.ralbelia.android.core.post.domain.model.PostMediaItem
import dagger.hilt.android.AndroidEntryPoint
import logging.AppLogger
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.usertag.vm.UserTaggingViewModel
import publish.KeyboardUtils

@AndroidEntryPoint
class UserTaggingActivity : Hilt_UserTaggingActivity() {

    private lateinit var binding: ActivityUserTagsBinding
    private val userTagViewModel: UserTaggingViewModel by viewModels()
    /**
     * Built in setUpViewPager only after media items arrive, so reads go through getFragment,
     * which checks that it is initialized.
     */
    private lateinit var userTagsItemAdapter: PagerFragmentAdapter
    /**
     * Created once with the activity and reattached whenever the saved usernames are set up again.
     */
    private val savedUserTagsAdapter = SavedUserTagsAdapter()
    /**
     * Kept so that confirmSave can replace an open dialog and onDestroy can dismiss it, which
     * avoids leaking its window.
     */
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserTagsBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setSupportActionBar(binding.toolbar)
        setupUserNameInput()
        // Observers are registered after the input listeners, so text pushed from editTextLive
        // already toggles the clear button.
        observerViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_user_tagging, menu)
        configureOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                onSaveAction()
                true
            }
            R.id.action_done -> {
                onDoneAction()
                true
            }
            R.id.action_delete -> {
                onDeleteAction()
                true
            }
            android.R.id.home -> {
                // The toolbar's up arrow follows the same path as the system back button, so add
                // and edit modes reset instead of closing.
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun configureOptionsMenu(menu: Menu) {
        val save = menu.findItem(R.id.action_save)
        val done = menu.findItem(R.id.action_done)
        val delete = menu.findItem(R.id.action_delete)
        val doneIconColor = ContextCompat.getColor(this, R.color.colorPrimary)
        // mutate() gives this menu its own drawable state, so the tint does not reach other users
        // of the same icon resource.
        done.icon?.mutate()?.let {
            DrawableCompat.setTint(it, doneIconColor)
        }
        val actionDeleteIconColor = ContextCompat.getColor(this, R.color.grey600)
        delete.icon?.mutate()?.let {
            DrawableCompat.setTint(it, actionDeleteIconColor)
        }
        // With no editor state yet, the items keep the visibility they were inflated with. Once
        // the state arrives, handleState invalidates the menu and this runs again.
        when (val state = userTagViewModel.editorState.value ?: return) {
            is ModifiedChange -> {
                save.isVisible = true
                // Save is shown in list mode but stays disabled until the view model reports a
                // modification.
                save.isEnabled = state.isModified
                done.isVisible = false
                delete.isVisible = false
            }
            is TaggedUser -> {
                save.isVisible = false
                done.isVisible = true
                delete.isVisible = false
            }
            is UserTagAtIndex -> {
                save.isVisible = false
                done.isVisible = true
                delete.isVisible = true
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    private fun handleState(state: EditEvent?) {
        // A null state changes nothing, not even the menu.
        state ?: return
        when (state) {
            is ModifiedChange -> onUserTagsListMode()
            is TaggedUser -> onUserTagsAddMode()
            is UserTagAtIndex -> onUserTagsEditMode(state)
        }
        // Called after the mode-specific view changes so that onCreateOptionsMenu reruns and
        // configureOptionsMenu picks the items for the new state.
        invalidateOptionsMenu()
    }

    private fun observerViewModel() {
        userTagViewModel.mediaItems.observe(this) {
            it?.let {
                // The first item's id is selected before the pager exists, so the tags observer
                // filters for page 0 from the start. An empty list leaves the pager untouched.
                val postMediaItem = it.firstOrNull() ?: return@observe
                userTagViewModel.setSelectedMediaId(postMediaItem.localId)
                setUpViewPager(it)
            }
        }
        userTagViewModel.editorState.observe(this) {
            handleState(it)
        }
        userTagViewModel.savedUsernames.observe(this) {
            setupSavedUserTagsRecyclerView(it)
        }
        userTagViewModel.isSaved().observe(this) { instaGramUserTags ->
            instaGramUserTags?.let { saved ->
                if (saved) onFinish()
            }
        }
        userTagViewModel.editTextLive.observe(this) { text ->
            binding.editTextUserName.setText(text)
        }
        // Only content not yet handled produces a snackbar, so one validation result is reported
        // once even if the observer is registered again.
        userTagViewModel.errors.observe(this) { errorEvent ->
            errorEvent?.getContentIfNotHandled()?.let { validationResult ->
                SnackbarHelper.showSnackbarInActivity(
                    BannerContent.MessageDialogConfig(
                        message = when (validationResult) {
                            ValidationResult.TooShort ->
                                getString(R.string.error_user_tag_name_too_short, 3)
                            ValidationResult.TooLong ->
                                getString(R.string.error_user_tag_name_too_long, 30)
                            ValidationResult.InvalidCharacters ->
                                getString(R.string.error_user_tag_name_invalid_char)
                            ValidationResult.Valid ->
                                getString(R.string.error_user_tag_name_too_many, 20)
                            ValidationResult.Empty -> getString(R.string.error_user_tag_duplicate_user_name,
                                binding.editTextUserName.text.toString())
                        }
                    ), this
                )
            }
        }
        // Every tag list is filtered down to the currently selected media item. For example, with
        // tags on items A and B and A selected, only A's tags reach the fragment at currentItem +
        // 1, which is id 1 for page 0.
        userTagViewModel.tags.observe(this) { userTags ->
            val list = arrayListOf<InstagramUserTag>()
            userTags?.forEach { userTag ->
                if (userTag.postMediaItemLocalId == userTagViewModel.selectedMediaId)
                    list.add(userTag)
            }
            getFragment(binding.userTagViewPager.currentItem + 1)?.let { fragment ->
                with(fragment as UserTaggingItemFragment) {
                    submitUserTags(list)
                    // The second argument is passed as true on every tag update.
                    drawTagMarkers(list, true)
                }
            }
        }
    }

    private fun onDeleteAction() {
        // Only edit mode has a tag to delete; in other states the press is logged as an
        // IllegalStateException and nothing is removed.
        when (val state = userTagViewModel.editorState.value) {
            is UserTagAtIndex -> userTagViewModel.removeTag(state.userTag)
            else -> ExceptionHelper.log(IllegalStateException("On delete, state: $state"))
        }
    }

    private fun onDoneAction() {
        // A null text becomes an empty username, which is passed on to the view model unchanged.
        val username = binding.editTextUserName.text?.toString() ?: ""
        when (val state = userTagViewModel.editorState.value) {
            is TaggedUser -> userTagViewModel.addTag(
                state.userTag.copy(username = username)
            )
            is UserTagAtIndex -> userTagViewModel.updateTag(
                state.userTag.copy(username = username)
            )
            else -> ExceptionHelper.log(IllegalStateException("On done, state: $state"))
        }
    }

    private fun onSaveAction() {
        when (val state = userTagViewModel.editorState.value) {
            is ModifiedChange -> confirmSave()
            else -> AppLogger.error(IllegalStateException("On save, state: $state"))
        }
    }

    private fun confirmSave() {
        // Any earlier confirmation is dismissed first, so at most one dialog is held.
        dialog?.dismiss()
        val tagsSize = userTagViewModel.tags.value?.size ?: 0
        val commitChanges = { userTagViewModel.commitAllChanges() }
        val saveAndExit = { _: DialogInterface, _: Int -> commitChanges.invoke() }
        // With no tags, or before tags have loaded, changes are committed at once without asking;
        // otherwise the plural message is chosen by the tag count.
        if (tagsSize <= 0) commitChanges.invoke()
        else {
            val messageTemplate = resources.getQuantityString(
                R.plurals.dialog_message_save_user_tags, tagsSize
            )
            dialog = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.dialog_title_save_user_tags)
                .setMessage(messageTemplate)
                .setPositiveButton(R.string.dialog_positive_save_user_tags, saveAndExit)
                .setNegativeButton(R.string.dialog_negative_save_user_tags, null)
                .show()
        }
    }

    private fun setUpViewPager(list: List<PostMediaItem>) {
        // A fresh adapter is built on each media-list emission. The counter i starts at 1, so
        // media index 0 becomes fragment id 1, index 1 becomes id 2, and so on.
        userTagsItemAdapter = PagerFragmentAdapter(supportFragmentManager)
        var i = 1
        list.forEachIndexed { index, item ->
            item ?: return
            val postMediaItem = UserTaggingItemFragment.newInstance(index, i)
            userTagsItemAdapter.addFragment(postMediaItem, i)
            i++
        }
        binding.userTagViewPager.adapter = userTagsItemAdapter
        binding.userTagViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Runs repeatedly while a page moves, so the selected media id and the guide text
            // follow the page as it scrolls rather than only after it settles. For video pages the
            // placement guide is hidden.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                getFragment(position + 1)?.let { fragment ->
                    with(fragment as UserTaggingItemFragment) {
                        this@UserTaggingActivity.userTagViewModel.setSelectedMediaId(mediaItem.localId)
                        when (mediaItem.mediaType) {
                            GramType.VIDEO -> this@UserTaggingActivity.binding.textViewGuide.visibility = View.GONE
                            else -> this@UserTaggingActivity.binding.textViewGuide.visibility = View.VISIBLE
                        }
                        refreshOverlay()
                    }
                }
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun getFragment(id: Int): Fragment? {
       // Returns null until setUpViewPager has run; reading the lateinit adapter earlier would
       // throw UninitializedPropertyAccessException.
       return if (::userTagsItemAdapter.isInitialized) userTagsItemAdapter.getFragmentById(id) else null
    }

    private fun onFinish() {
        finish()
        // Set after finish() so that the close uses the fade-in and exit-to-bottom animations
        // instead of the default.
        overridePendingTransition(R.anim.fade_in, R.anim.exit_to_bottom)
    }

    /**
     * Returns the screen to its idle look by hiding the input area, clearing its error, text and
     * focus, and closing the keyboard.
     */
    private fun resetUserNameInput() {
        binding.userNameLayout.visibility = View.GONE
        binding.inputLayoutUserName.error = null
        binding.editTextUserName.setText("")
        binding.editTextUserName.clearFocus()
        KeyboardUtils.hideKeyboard(this, binding.editTextUserName)
    }

    private fun focusUserNameInput() {
        binding.userNameLayout.visibility = View.VISIBLE
        disableScroll(true)
        // Deferred until the field has been laid out after becoming visible, so the keyboard can
        // attach to it; the cursor is then placed after any prefilled username.
        binding.editTextUserName.post {
            KeyboardUtils.showKeyboard(this, binding.editTextUserName)
            binding.editTextUserName.text?.let {
                binding.editTextUserName.setSelection(it.length)
            }
        }
    }

    /**
     * Swiping is locked while a username is being entered so that the page, and with it the
     * selected media id, cannot change mid-edit.
     */
    private fun disableScroll(disable: Boolean) {
        binding.userTagViewPager.setSwipeLocked(disable)
    }

    private fun onUserTagsListMode() {
        supportActionBar?.setTitle(R.string.activity_title_tagged_user)
        binding.textViewGuide.text = getString(R.string.tag_user_guide_add)
        binding.recyclerViewSavedUserTagsContainer.visibility = View.GONE
        // List mode is the only mode that unlocks swiping again.
        disableScroll(false)
        resetUserNameInput()
    }

    private fun onUserTagsAddMode() {
        supportActionBar?.setTitle(R.string.activity_title_tag_user)
        binding.textViewGuide.text = getString(R.string.tag_user_guide_adjust)
        binding.recyclerViewSavedUserTagsContainer.visibility = View.VISIBLE
        focusUserNameInput()
    }

    private fun onUserTagsEditMode(state: UserTagAtIndex) {
        supportActionBar?.setTitle(R.string.activity_title_edit_user)
        binding.textViewGuide.text = getString(R.string.tag_user_guide_adjust)
        // The field is prefilled with the tag's current name before focusing, so the cursor lands
        // at its end.
        binding.editTextUserName.setText(state.userTag.username)
        binding.recyclerViewSavedUserTagsContainer.visibility = View.VISIBLE
        focusUserNameInput()
    }

    private fun setupUserNameInput() {
        binding.buttonClearUserName.setOnClickListener {
            binding.editTextUserName.setText("")
        }
        binding.editTextUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The clear button is shown only while the field holds text.
                binding.buttonClearUserName.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun setupSavedUserTagsRecyclerView(strings: List<String>) {
        val layoutManager = LinearLayoutManager(
            binding.rootView.context, RecyclerView.VERTICAL, false
        )
        binding.recyclerViewSavedUserTags.layoutManager = layoutManager
        // The list takes a fifth of the screen height; for example, on a 2000-pixel-tall display
        // it is 400 pixels high.
        val height = binding.rootView.resources.displayMetrics.heightPixels / 5
        val params = FrameLayout.LayoutParams(MATCH_PARENT, height)
        binding.recyclerViewSavedUserTags.layoutParams = params
        binding.recyclerViewSavedUserTags.addItemDecoration(
            DividerItemDecoration(binding.rootView.context, layoutManager.orientation)
        )
        binding.recyclerViewSavedUserTags.setHasFixedSize(true)
        binding.recyclerViewSavedUserTags.adapter = savedUserTagsAdapter
        savedUserTagsAdapter.addUserTags(strings)
        // Tapping a saved username copies it into the input field; it still has to be confirmed
        // with Done.
        savedUserTagsAdapter.setOnTagClickListener {
            binding.editTextUserName.setText(it)
        }
    }

    override fun onBackPressed() {
        // In add or edit mode, back abandons the pending tag through resetEditor instead of
        // leaving. In list mode, or before any state exists, the screen closes without committing
        // changes.
        when (userTagViewModel.editorState.value) {
            is ModifiedChange -> onFinish()
            is TaggedUser -> userTagViewModel.resetEditor()
            is UserTagAtIndex -> userTagViewModel.resetEditor()
            else -> onFinish()
        }
    }
}
