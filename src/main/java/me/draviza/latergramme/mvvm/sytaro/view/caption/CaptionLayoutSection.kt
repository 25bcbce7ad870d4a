/*
 * Builds the caption section from its layout, gives lazy access to its child views, and sends
 * caption edits and taps on three icons to a single CaptionListener. Setting callback attaches or
 * removes the text watcher and click handlers, so they are only wired while a callback is set.
 * Each handler reads callback when its event fires rather than keeping the listener it started
 * with.
 */
package me.draviza.latergramme.mvvm.sytaro.view.caption

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralbelia.socialview.widget.SocialEditText
import me.draviza.latergramme.R
import app.widget.SimpleTextWatcher

class CaptionLayoutSection @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    /**
     * The lazy lookups below only find views after this inflate, which runs during construction.
     */
    init {
        inflate(context, R.layout.merge_schedule_caption_section, this)
    }

    private val imageviewSavedCaption : View by lazy {
        findViewById<ImageView>(R.id.imageview_saved_caption)
    }
    val imageviewHashtagSuggestion : View by lazy {
        findViewById<ImageView>(R.id.iv_hashtag_suggestion_fc)
    }

    val ivDaltaLor : View by lazy {
        findViewById<ImageView>(R.id.iv_ai_caption)
    }

    val editTextCaption: SocialEditText by lazy {
        findViewById<SocialEditText>(R.id.edit_text_caption)
    }
    /**
     * Declared nullable, so a layout without this id gives null here instead of failing on access.
     */
    val textViewCharLeft: TextView? by lazy {
        findViewById<TextView>(R.id.textview_char_left_count)
    }
    val hashtagTextViewCharLeft : TextView? by lazy{
        findViewById<TextView>(R.id.textview_hashtag_left_count)
    }

    val characterCountImage: ImageView? by lazy{
        findViewById<ImageView>(R.id.saved_character_count_imageview)
    }
    val hashtagCountImage: ImageView? by lazy{
        findViewById<ImageView>(R.id.saved_hashtag_count_imageview)
    }

    val captionInfoCount: ConstraintLayout? by lazy{
        findViewById<ConstraintLayout>(R.id.caption_info_count)
    }
    val captionInfoDivider: View? by lazy{
        findViewById<View>(R.id.caption_info_divider)
    }

    val captionCountView : LinearLayout? by lazy{
        findViewById<LinearLayout>(R.id.captionCountView)
    }

    val hashtagCountView : LinearLayout? by lazy{
        findViewById<LinearLayout>(R.id.hashtagCountView)
    }

    var callback: CaptionListener? = null
        set(value) {
            when(value) {
                null -> {
                    editTextCaption.removeTextChangedListener(textWatcher)
                    imageviewSavedCaption.setOnClickListener(null)
                    imageviewHashtagSuggestion.setOnClickListener(null)
                    ivDaltaLor.setOnClickListener(null)
                }
                else -> {
                    // Removing first stops a second non-null assignment from adding the watcher
                    // twice, which would call onCaptionChanged twice for each edit.
                    editTextCaption.removeTextChangedListener(textWatcher)
                    editTextCaption.addTextChangedListener(textWatcher)
                    imageviewSavedCaption.setOnClickListener(savedCaptionClickHandler)
                    imageviewHashtagSuggestion.setOnClickListener(hashtagSuggestionClickHandler)
                    ivDaltaLor.setOnClickListener(daltaLorClickHandler)
                }
            }
            field = value
        }

    /**
     * Calls through the current callback at click time, so replacing the listener needs no
     * re-wiring of clicks.
     */
    private val savedCaptionClickHandler: (View) -> Unit = { _: View -> callback?.onSavedCaptionClick() }

    private val hashtagSuggestionClickHandler: (View) -> Unit = {_: View -> callback?.onHashtagSuggestionClick()}

    private val daltaLorClickHandler: (View) -> Unit = {_: View -> callback?.onDaltaLorClicked()}

    /**
     * Sends each text reported by onTextInput on as the new caption.
     */
    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextInput(text: String) {
            callback?.onCaptionChanged(text)
        }
    }

    interface CaptionListener {
        fun onSavedCaptionClick()
        fun onCaptionChanged(caption : String)
        fun onHashtagSuggestionClick()
        fun onDaltaLorClicked()
    }

    /**
     * Gives an empty string when the field has no text object.
     */
    val captionText : String get() {
        return editTextCaption.text?.toString() ?: ""
    }

    /**
     * Clears only the caption counter; the hashtag counter keeps its text.
     */
    fun clearTextViewCharLeft(){
        textViewCharLeft?.text = ""
    }

    /**
     * Null shows as an empty field. With text, the cursor moves to its end, e.g. "hello" puts it
     * at 5; with null, setSelection is skipped.
     */
    fun setEditTextCaption(text: String?) {
        editTextCaption.setText(text ?: "")
        text?.let {
            editTextCaption.setSelection(it.length)
        }
    }
}
