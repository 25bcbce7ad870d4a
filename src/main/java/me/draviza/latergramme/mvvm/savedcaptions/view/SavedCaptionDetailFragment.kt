/*
 * Shows one saved caption's title and body for editing, or empty fields for a new one, and keeps
 * its state in a view model shared with the host activity. The caption passed in the arguments is
 * handed to the view model and fills both text fields. Whether it exists decides edit mode, the
 * toolbar title and whether the delete menu item shows. Each keystroke in either field sends both
 * texts to `updateDraft`, and the view model's `canSave` value enables the button whose click
 * calls `saveCaption`. The delete menu item and the navigation button also report straight to the
 * view model.
 */
package me.draviza.latergramme.mvvm.savedcaptions.view

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.SavedCaptionDetailBinding
import caption.edit.CaptionEditEvent
import com.ralbelia.android.core.caption.domain.model.SavedCaption
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.savedcaptions.vm.SavedCaptionDetailViewModel

@AndroidEntryPoint
class SavedCaptionDetailFragment : Hilt_SavedCaptionDetailFragment() {
    /**
     * Scoped to the activity, so this view model outlives the fragment's view and is the same
     * instance other fragments in that activity receive.
     */
    private val viewModel: SavedCaptionDetailViewModel by activityViewModels()

    private lateinit var binding: SavedCaptionDetailBinding

    /**
     * True only when the arguments carried a caption; `onPrepareOptionsMenu` reads it to show or
     * hide the delete item.
     */
    private var isEditing: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SavedCaptionDetailBinding.inflate(inflater, container, false)

        // Missing arguments or a missing key both give null, which the code treats as creating a
        // new caption.
        val savedCaption = arguments?.getParcelable("saved_caption") as SavedCaption?
        if (savedCaption != null) {
            viewModel.setSavedCaption(savedCaption)
            // These `setText` calls run before the text watcher is attached in `onViewCreated`, so
            // prefilling sends no draft update.
            binding.captionEditText.setText(savedCaption.title)
            binding.captionBodyEditText.setText(savedCaption.content)
        }
        if (savedCaption != null) {
            isEditing = true
            // Rebuilds the options menu so `onPrepareOptionsMenu` runs again with `isEditing` now
            // true.
            activity?.invalidateOptionsMenu()
            binding.toolbar.title = getString(R.string.edit_saved_caption)
        } else {
            binding.toolbar.title = getString(R.string.new_saved_caption)
        }
        // Bound to the view lifecycle, so updates stop once the view is destroyed; the button is
        // enabled only while `canSave` emits true.
        viewModel.canSave.observe(viewLifecycleOwner) {
            binding.deleteButton.isEnabled = it
        }

        // The toolbar becomes the action bar only for an `AppCompatActivity` host, and the options
        // menu callbacks below depend on that.
        activity?.let { setupToolbar(it, binding.toolbar) }
        setHasOptionsMenu(true)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handle navigation button clicks
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        // Listen for title and caption changes
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // One watcher serves both fields and reads both each time, so the draft always holds
            // the current title and body together.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateDraft(
                    binding.captionEditText.text.toString(),
                    binding.captionBodyEditText.text.toString(),
                )
            }
        }
        binding.captionEditText.addTextChangedListener(textWatcher)
        binding.captionBodyEditText.addTextChangedListener(textWatcher)

        // Handle save button click
        binding.deleteButton.setOnClickListener(::onSaveClick)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_saved_caption_detail, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.delete)
        // Hidden for a new caption and shown in edit mode.
        item.isVisible = isEditing

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the click as handled.
            R.id.delete -> handleDelete()
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun handleDelete(): Boolean {
        viewModel.deleteSavedCaption()
        return true
    }

    private fun onNavigationClick(view: View) {
        lifecycleScope.launch {
            // A loaded caption posts `Retried`, otherwise `Loaded`; `postValue` delivers the event
            // on the main thread later, not inside this call.
            if(viewModel.savedCaption.value != null) {
                viewModel.events.postValue(CaptionEditEvent.Retried)
            } else {
                viewModel.events.postValue(CaptionEditEvent.Loaded)
            }
        }
    }

    private fun onSaveClick(view: View?) {
        viewModel.saveCaption()
    }

    private fun setupToolbar(activity: Activity, toolbar: Toolbar) {
        // Any other activity type leaves the toolbar unattached, without an error.
        when (activity) {
            is AppCompatActivity -> activity.setSupportActionBar(toolbar)
        }
    }
}
