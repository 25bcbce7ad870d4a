/*
 * A card-shaped radio option for a publish method. It inflates its own layout and fills the
 * headline and content from styled attributes. All Checkable calls go to a RadioButton child,
 * found once inflation finishes. The link row is shown and wired only when setLink gets a non-null
 * string, and disabling the card dims the indicator, headline and content.
 */
package me.draviza.latergramme.mvvm.sytaro.publishmethod.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import me.draviza.latergramme.R

class PublishMethodButton(
	context: Context,
	attrs: AttributeSet? = null
) : CardView(context, attrs), Checkable {

	private val textviewHeadline: TextView by lazy { findViewById<TextView>(R.id.textview_headline) }
	private val textviewContent: TextView by lazy { findViewById<TextView>(R.id.textview_content) }
	private val textviewLink: TextView by lazy { findViewById<TextView>(R.id.textview_link) }

	/**
	 * Assigned in onFinishInflate, so isChecked, setChecked, toggle and setEnabled throw if they
	 * reach it earlier.
	 */
	private lateinit var selectionIndicator: RadioButton

	private val attributes: TypedArray = context.obtainStyledAttributes(
		attrs,
		R.styleable.PublishMethodButton
	)

	init {
		inflate(context, R.layout.publish_method_button, this)

		// Styleable index 1 is read as the headline and index 0 as the content; the array is
		// recycled right after, so it must not be read later.
		setHeadline(attributes.getString(1))
		setContent(attributes.getString(0))
		attributes.recycle()
	}

	private fun findSelectionIndicator() {
		// Searches only direct children and keeps the first RadioButton; first throws if there is
		// none.
		selectionIndicator = (0 until childCount)
			.map { getChildAt(it) }
			.first { it is RadioButton } as RadioButton
	}

	private fun dispatchClick(action: () -> Unit, view: View) = action()

	override fun isChecked(): Boolean {
		return selectionIndicator.isChecked
	}

	fun setLink(link: String?, action: () -> Unit = {}) {
		if (link == null) {
			textviewLink.visibility = View.GONE
			textviewLink.text = null
			textviewLink.setOnClickListener(null)
			textviewLink.isClickable = false
		} else {
			textviewLink.visibility = View.VISIBLE
			textviewLink.text = link
			textviewLink.setOnClickListener { dispatchClick(action, it) }
		}
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		findSelectionIndicator()
	}

	override fun setChecked(checked: Boolean) {
		selectionIndicator.isChecked = checked
	}

	fun setContent(content: String?) {
		textviewContent.text = content
	}

	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)

		if (enabled) {
			selectionIndicator.alpha = 1f
			textviewHeadline.alpha = 1f
			textviewContent.alpha = 1f
		} else {
			// Disabled parts drop to 0.54 opacity, and enabling restores them to full.
			selectionIndicator.alpha = 54f / 100f
			textviewHeadline.alpha = 54f / 100f
			textviewContent.alpha = 54f / 100f
		}
	}

	fun setHeadline(headline: String?) {
		textviewHeadline.text = headline
	}

	override fun toggle() {
		selectionIndicator.toggle()
	}
}
