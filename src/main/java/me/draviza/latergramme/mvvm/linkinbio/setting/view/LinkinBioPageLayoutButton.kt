/*
 * A card-style, checkable option that inflates its own layout and fills its image, headline and
 * content from styled attributes. Checked state is not stored here: it is delegated to the first
 * direct RadioButton child, which is found in onFinishInflate. setChecked also enables or disables
 * the two text views, so the headline and content show whether the card is selected.
 */
package me.draviza.latergramme.mvvm.linkinbio.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import me.draviza.latergramme.R

/**
 * A [CardView] consisting of
 * `image_view_page_layout_preview`,
 * `textview_headline` and
 * `textview_content`.
 */
class LinkinBioPageLayoutButton(
    context: Context,
    attributeSet: AttributeSet? = null
) : CardView(context, attributeSet), Checkable {

    private lateinit var selectionIndicator: RadioButton

    /**
     * These lookups are lazy, so each one resolves on first use, which comes after the layout is
     * inflated in init.
     */
    private val imageViewPreview: ImageView by lazy {
        findViewById(R.id.image_view_page_layout_preview)
    }

    private val textviewHeadline: TextView by lazy {
        findViewById(R.id.textview_headline)
    }

    private val textviewContent: TextView by lazy {
        findViewById(R.id.textview_content)
    }

    /**
     * Declared before init, so the attributes are already obtained when the init block reads them.
     */
    private val styledAttributes =
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.LinkinBioPageLayoutButton
        )

    init {
        inflate(context, R.layout.linkin_bio_page_layout_button, this)
        with(styledAttributes) {
            // Resource id 0 means no drawable is given, and setImage is skipped in that case.
            getResourceId(
                1,
                0
            ).takeIf {
                it != 0
            }?.let { setImage(it) }

            setHeadline(
                getString(
                    2
                )
            )
            setContent(
                getString(
                    0
                )
            )
        }
    }

    private fun findSelectionIndicator() {
        // first throws NoSuchElementException if no direct child is a RadioButton.
        selectionIndicator = (0 until childCount)
            .map { getChildAt(it) }
            .first {
                it is RadioButton
            } as RadioButton
    }

    private fun setContent(value: String?) {
        textviewContent.text = value
        // Null, empty or blank content hides the text view; for example, "  " is set as text but
        // shown GONE.
        textviewContent.visibility =
            if (value.isNullOrBlank().not()) View.VISIBLE else View.GONE
    }

    private fun setHeadline(value: String?) {
        textviewHeadline.text = value
    }

    private fun setImage(@DrawableRes resId: Int) {
        val drawable = AppCompatResources.getDrawable(
            context,
            resId
        )
        imageViewPreview.setImageDrawable(drawable)
    }

    override fun isChecked(): Boolean =
        selectionIndicator.isChecked

    override fun onFinishInflate() {
        super.onFinishInflate()
        findSelectionIndicator()
    }

    /**
     * Enabling the text views only for the checked card ties their enabled state to the selection.
     */
    override fun setChecked(checked: Boolean) {
        selectionIndicator.isChecked = checked
        textviewHeadline.isEnabled = checked
        textviewContent.isEnabled = checked
    }

    override fun toggle() {
        selectionIndicator.toggle()
    }
}
