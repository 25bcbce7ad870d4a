/*
 * Shows a list of media items, each with a thumbnail and an editable alt-text field, and reports
 * every edit to a listener along with the media ID. ListAdapter diffs MediaInfo items by mediaId,
 * and onBindViewHolder hands each item to the holder's bind. bind fills the field, marks videos
 * and gifs, and for some profile types covers the media with an overlay and replaces the text with
 * a restriction message. Each holder keeps at most one text watcher. The watcher forwards each
 * edit to the listener and refreshes the character-limit warning.
 */
package me.draviza.latergramme.mvvm.mediaAltText

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AltTextItemBinding
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.media.domain.model.MediaInfo
import com.ralbelia.android.core.socialProfile.SocialProfileType
import imageloader.loadMedia
import me.draviza.latergramme.R

class MediaAltTextAdapter(private val itemAltTextChangeListener: AltTextChangeListener,
                          private val socialProfileType: SocialProfileType) :
    ListAdapter<MediaInfo, MediaAltTextAdapter.AltTextViewHolder>(
            AltTextDiffCallback()) {

  override fun onBindViewHolder(holder: AltTextViewHolder, position: Int) {
    val item = super.getItem(position)
    holder.bind(item, itemAltTextChangeListener, socialProfileType)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AltTextViewHolder {
    val binding =
        AltTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return AltTextViewHolder(binding)
  }

  class AltTextViewHolder(val binding: AltTextItemBinding) : RecyclerView.ViewHolder(
      binding.root) {

    private var altTextWatcher: AltTextWatcher? = null

    @SuppressLint("ClickableViewAccessibility")
    fun bind(mediaInfo: MediaInfo, itemAltTextChangeListener: AltTextChangeListener,
             socialProfileType: SocialProfileType) {
      // Detach the previous bind's watcher before setText. Otherwise setText would fire it and
      // send this item's text to the listener under the old item's mediaId.
      altTextWatcher?.let { binding.editTextAltText.removeTextChangedListener(it) }
      altTextWatcher = null
      binding.editTextAltText.setText(mediaInfo.altText)
      loadMedia(binding.root.context, mediaInfo.imageUrl,
                binding.imageViewAltText, ImageType.CENTER_CROP)
      // Holders are recycled, so both overlays are reset here and only the restricted branches
      // below turn them back on.
      binding.imageOverlapBackground.visibility = View.GONE
      binding.messageOverlapBackground.visibility = View.GONE
      if (mediaInfo.mediaType == "video") {
        binding.mediaTypeImage.visibility = View.VISIBLE
        binding.mediaTypeImage.setImageResource(R.drawable.ic_media_video)
        // For example, a video on TWITTER gets the overlay and the restriction message in place of
        // its alt text, while a video on PINTEREST stays editable.
        when (socialProfileType) {
          SocialProfileType.FACEBOOK, SocialProfileType.TWITTER,
          SocialProfileType.LINKEDIN -> {
            binding.imageOverlapBackground.visibility = View.VISIBLE
            binding.messageOverlapBackground.visibility = View.VISIBLE
            binding.editTextAltText.setText(String.format(
                    binding.root.context.getString(R.string.alt_text_social_profile_restriction),
                    mediaInfo.mediaType,
                    socialProfileType.toString()))
          }
          else -> {
          }
        }
      }
      else if (mediaInfo.mediaType == "gif") {
        binding.mediaTypeImage.visibility = View.VISIBLE
        binding.mediaTypeImage.setImageResource(R.drawable.ic_media_gif)
        // Gifs are restricted for FACEBOOK, PINTEREST and LINKEDIN, but not for TWITTER, which
        // differs from the video case.
        when (socialProfileType) {
          SocialProfileType.FACEBOOK, SocialProfileType.PINTEREST,
          SocialProfileType.LINKEDIN -> {
            binding.imageOverlapBackground.visibility = View.VISIBLE
            binding.messageOverlapBackground.visibility = View.VISIBLE
            binding.editTextAltText.setText(String.format(
                    binding.root.context.getString(R.string.alt_text_social_profile_restriction),
                    mediaInfo.mediaType,
                    socialProfileType.toString()))
          }
          else -> {
          }
        }
      }
      else {
        binding.mediaTypeImage.visibility = View.GONE
        binding.messageOverlapBackground.visibility = View.GONE
      }

      // The limit is checked against the stored alt text, not the restriction message that may now
      // be in the field. A null alt text counts as empty and never triggers the warning.
      updateCharacterLimit(mediaInfo.altText?:"", socialProfileType, binding.characterLimitAltText, binding.editTextAltText)

      // The watcher is attached only after every setText above, so the initial and restriction
      // texts are not reported as edits.
      val watcher = AltTextWatcher(itemAltTextChangeListener,
                         mediaInfo,
                         this,
                         socialProfileType)
      binding.editTextAltText.addTextChangedListener(watcher)
      altTextWatcher = watcher

      // While the field has focus, the parent is told not to intercept touches, so the field can
      // scroll its own text. An ACTION_SCROLL event releases that and is consumed. Returning false
      // otherwise leaves normal EditText handling in place.
      binding.editTextAltText.setOnTouchListener { v: View, event: MotionEvent ->
        // Prevents scrolling the parent window
        if (binding.editTextAltText.hasFocus()) {
          v.parent.requestDisallowInterceptTouchEvent(true)
          when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_SCROLL -> {
              v.parent.requestDisallowInterceptTouchEvent(false)
              return@setOnTouchListener true
            }
          }
        }
        return@setOnTouchListener false
      }
    }

    /**
     * Holds the MediaInfo it was created for, so every edit is attributed to that item's mediaId.
     */
    class AltTextWatcher(private val listener: AltTextChangeListener,
                         private val mediaInfo: MediaInfo,
                         private val holder: AltTextViewHolder,
                         private val socialProfileType: SocialProfileType) :
        TextWatcher {

      override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        // not needed
      }

      override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // not needed
      }

      /**
       * A null Editable is ignored. Otherwise the full current text goes to the listener and the
       * warning is recomputed on each change.
       */
      override fun afterTextChanged(editable: Editable?) {
        editable?.let {
          listener.onAltTextChange(editable.toString(), mediaInfo.mediaId)
          holder.updateCharacterLimit(editable.toString(), socialProfileType, holder.binding.characterLimitAltText, holder.binding.editTextAltText)
        }
      }
    }

    /**
     * The limits are FACEBOOK 100, TWITTER 1000, PINTEREST 500 and LINKEDIN 300, and other types
     * are never flagged. For example, 120 characters on FACEBOOK gives 120 > 100, so the error
     * text is formatted with 120 and 100, shown, and the error background applied. Exactly 100
     * characters is not flagged.
     */
    private fun updateCharacterLimit(s: String, socialProfileType: SocialProfileType, characterLimitText: TextView, altTextEditor: EditText) {
      // Stays 0 for unlisted profile types, but the else branch yields false, so the value is
      // never shown.
      var maxCharacterLimit = 0
      if (when (socialProfileType) {
            SocialProfileType.FACEBOOK -> {
              maxCharacterLimit = 100
              s.length > maxCharacterLimit
            }
            SocialProfileType.TWITTER -> {
              maxCharacterLimit = 1000
              s.length > maxCharacterLimit
            }
            SocialProfileType.PINTEREST -> {
              maxCharacterLimit = 500
              s.length > maxCharacterLimit
            }
            SocialProfileType.LINKEDIN -> {
              maxCharacterLimit = 300
              s.length > maxCharacterLimit
            }
            else -> false
          }
      ) {
        val characterLimitErrorMessage = String.format(characterLimitText.context.getString(R.string.character_limit_error_alt_text), s.length, maxCharacterLimit)
        characterLimitText.text = characterLimitErrorMessage
        characterLimitText.visibility = View.VISIBLE
        altTextEditor.background = altTextEditor.context.getDrawable(R.drawable.bg_alt_text_error_background)
      }
      else {
        characterLimitText.visibility = View.GONE
        altTextEditor.background = altTextEditor.context.getDrawable(R.drawable.alt_text_edit_text_background)
      }
    }
  }

  /**
   * Items match by mediaId, and contents are compared with MediaInfo equality, so a change to any
   * compared field rebinds the row.
   */
  class AltTextDiffCallback : DiffUtil.ItemCallback<MediaInfo>() {
    override fun areItemsTheSame(oldItem: MediaInfo,
                                 newItem: MediaInfo) = (oldItem.mediaId == newItem.mediaId)

    override fun areContentsTheSame(oldItem: MediaInfo,
                                    newItem: MediaInfo) = (oldItem == newItem)
  }

  /**
   * Receives the full current alt text and the owning media ID after each change to a field.
   */
  interface AltTextChangeListener {
    fun onAltTextChange(text: String, mediaId: Long)
  }
}
