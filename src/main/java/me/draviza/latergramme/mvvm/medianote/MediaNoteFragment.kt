/*
 * Shows an editable media-note field inside a host that must implement MediaNoteListener and, for
 * its toolbar, be a MediaNoteActivity. Once the activity is created, the field is prefilled with
 * the listener's default note and the keyboard opens. The host toolbar's save action sends the
 * trimmed text to onUpdateMediaNote. The listener is held only between onAttach and onDetach, and
 * the keyboard is hidden on pause.
 */
package me.draviza.latergramme.mvvm.medianote

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.binding.MediaNoteBinding
import publish.KeyboardUtils
import me.draviza.latergramme.R
import me.draviza.latergramme.fragments.base.NewBaseFragment

/**
 * Activities that contain this fragment must implement the
 * [MediaNoteListener] interface
 * to handle interaction events.
 */
class MediaNoteFragment : NewBaseFragment() {
  // Container Activity must implement this interface
  private var listener: MediaNoteListener? = null
  private lateinit var editTextMediaNote: EditText
  private lateinit var viewBinding: MediaNoteBinding

  /**
   * Runs after onViewCreated, so editTextMediaNote is already assigned when the default note is
   * loaded.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    loadDefaultMediaNote()
    setupToolbarMenu()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A host that does not implement MediaNoteListener makes this cast throw ClassCastException.
    listener = context as MediaNoteListener

  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    viewBinding = MediaNoteBinding.inflate(inflater, container, false)
    return viewBinding.root
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  override fun onPause() {
    super.onPause()
    KeyboardUtils.hideKeyboard(activity, view)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    editTextMediaNote = viewBinding.edittextMediaNote
  }

  /**
   * Leading and trailing whitespace is dropped, so "  note " is saved as "note".
   */
  private fun getMediaNoteText(): String {
    return editTextMediaNote.text.toString().trim()
  }

  private fun setupToolbarMenu() {
    val menuItemClickListener = Toolbar.OnMenuItemClickListener { onToolbarMenuItemClick(it) }

    if (activity != null) {
      (activity as MediaNoteActivity).toolbar.setOnMenuItemClickListener(
          menuItemClickListener)
    }
  }

  /**
   * Only action_save is handled. Every other item returns false so the toolbar can handle it
   * elsewhere.
   */
  private fun onToolbarMenuItemClick(item: MenuItem?): Boolean {
    val id = item?.itemId

    when (id) {
      R.id.action_save -> {
        listener?.onUpdateMediaNote(getMediaNoteText())
        return true
      }
    }
    return false
  }

  /**
   * A null default leaves the field empty and the keyboard closed.
   */
  private fun loadDefaultMediaNote() {
    val mediaNote = listener?.defaultMediaNote
    mediaNote?.let {
      editTextMediaNote.setText(mediaNote)
      KeyboardUtils.showKeyboard(activity, editTextMediaNote)
    }
  }
}
