/*
 * Builds a reusable option row by inflating a layout with a title, subtitle, enable label and
 * circular icon into itself, then fills those views from XML attributes once inflation finishes.
 * Child views are looked up lazily after the inflate in init. The styled attributes are held from
 * construction until onFinishInflate reads and recycles them. Setters change the text and icon
 * later, and disable() greys the row out.
 */
package me.draviza.latergramme.mvvm.sytaro.view.options

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.attrs.StyleableAttrs
import me.draviza.latergramme.R
import java.util.Objects

abstract class AdditionalOptionLayout(context: Context, attributeSet: AttributeSet? = null) :
    RelativeLayout(context, attributeSet) {

    /**
     * Read only in onFinishInflate and recycled there, so it must not be touched afterwards.
     */
    private val attributes =
        context.obtainStyledAttributes(attributeSet, StyleableAttrs.additionalOptionsLayout)
    /**
     * Each lazy lookup runs findViewById on first use, so it relies on the inflate in init having
     * already added the child views.
     */
    private val titleView by lazy {
        findViewById<TextView>(R.id.textview_title)
    }

    private val subtitleView by lazy {
        findViewById<TextView>(R.id.textview_subtitle)
    }

    private val enableView by lazy {
        findViewById<TextView>(R.id.textview_enable)
    }

    private val iconView by lazy {
        findViewById<ImageView>(R.id.imageview_icon)
    }

    private val iconLayout by lazy {
        findViewById<RelativeLayout>(R.id.relative_layout_icon)
    }

    init {
        inflate(context, R.layout.additional_options_layout, this)
    }

    /**
     * Nothing here turns the row back on: it stops clicks, disables each child view, hides the
     * enable label and swaps the icon circle to its disabled background.
     */
    fun disable() {
        isEnabled = false
        isClickable = false

        getTextviewTitle().isEnabled = false
        getTextviewSubtitle().isEnabled = false
        getImageViewIcon().isEnabled = false

        getTextviewEnable().visibility = View.GONE

        getRelativeLayoutIcon().background =
            ContextCompat.getDrawable(context, R.drawable.addition_option_layout_circle_disabled)
    }

    protected fun getImageViewIcon(): ImageView = iconView

    protected fun getRelativeLayoutIcon(): RelativeLayout = iconLayout

    protected fun getTextviewEnable(): TextView = enableView

    protected fun getTextviewSubtitle(): TextView = subtitleView

    protected fun getTextviewTitle(): TextView = titleView

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Styleable indices: 0 = disabled, 1 = icon, 2 = subtitle, 3 = title
        getTextviewTitle().text = attributes.getString(3)
        getTextviewSubtitle().text = attributes.getString(2)
        attributes.getResourceId(1, 0).also {
            if (it != 0) {
                val drawable = ContextCompat.getDrawable(context, it)
                getImageViewIcon().setImageDrawable(drawable)
            }
        }

        // Checked after text and icon are applied, so a disabled row still shows its XML content,
        // just greyed out; it must also come before recycle.
        if (attributes.getBoolean(0, false)) {
            disable()
        }
        attributes.recycle()
    }

    fun setIcon(@DrawableRes iconId: Int) {
        getImageViewIcon().setImageResource(iconId)
        // Tinting needs a drawable, so it must follow setImageResource; an iconId of 0 leaves no
        // drawable, and setTint then throws.
        setTint(R.color.white)
    }

    fun setSubtitle(subtitle: String?) {
        // Null, empty or whitespace-only input such as "  " hides the subtitle and clears its
        // text.
        if (!subtitle.isNullOrBlank()) {
            getTextviewSubtitle().visibility = View.VISIBLE
            getTextviewSubtitle().text = subtitle
        } else {
            getTextviewSubtitle().visibility = View.GONE
            getTextviewSubtitle().text = ""
        }
    }

    fun setTint(@ColorRes tintId: Int) {
        // Throws NullPointerException with this message when the icon view has no drawable yet.
        val iconDrawable = Objects.requireNonNull(
            getImageViewIcon().drawable,
            "Must set Drawable before applying Tint"
        )
        DrawableCompat.setTint(iconDrawable, ContextCompat.getColor(context, tintId))
    }

    fun setTitle(text: String) {
        getTextviewTitle().text = text
    }
}
