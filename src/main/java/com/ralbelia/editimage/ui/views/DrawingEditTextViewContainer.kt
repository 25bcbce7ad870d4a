/*
 * Overlays a centred text field on the drawing and turns the typed text into a text layer. The
 * isEditing property drives the whole flow. Setting it to true shows the container, focuses the
 * field and asks for the keyboard. Setting it to false commits the text, hides the container and
 * dismisses the keyboard. Editing ends through the Done action, the child's back key, a touch the
 * field does not consume, or loss of focus.
 */
package com.ralbelia.editimage.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.view.isVisible
import app.editor.DrawingColor
import geometry.Point2
import app.graphics.FontCache
import app.editor.layers.Layer
import app.editor.layers.TextItem
import resources.FontResources

class DrawingEditTextViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    View.OnFocusChangeListener,
    TextView.OnEditorActionListener {
    /**
     * Receives each layer built when editing ends with text that is not blank.
     */
    interface OnLayerCreateListener {
        fun onCreateTextLayer(layer: Layer)
    }

    private val editText: DrawingEditTextView = DrawingEditTextView(context)
    /**
     * The setter reapplies the text colour only on a real change.
     */
    var color: DrawingColor = DrawingColor(Color.WHITE)
        set(value) {
            if (field != value) {
                field = value
                updateStyles()
            }
        }
    /**
     * If the default font loads as null, the !! makes construction throw.
     */
    var fontFace: Typeface =
        FontCache.loadTypeface(context, FontResources.DEFAULT)!!
        set(value) {
            field = value
            editText.typeface = value
        }
    var onLayerCreateListener: OnLayerCreateListener? = null
    /**
     * The guard runs onEditingStateChanged once, even when several paths set the same value.
     */
    var isEditing: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                onEditingStateChanged()
            }
        }

    /**
     * The field is cleared even when no layer results. In a 1080x1920 container the text is placed
     * at (540, 960). A zero size, or text that is blank after trimming, yields null.
     */
    private fun createTextLayer(): Layer? {
        val text = editText.text.toString().trim()
        editText.setText("")
        return if ((width > 0) && (height > 0) && (text.isNotEmpty())) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = editText.textSize
                color = editText.currentTextColor
                typeface = editText.typeface
            }
            TextItem.create(
                text,
                Point2(
                    (width / 2f),
                    (height / 2f)
                ),
                paint
            )
        } else {
            null
        }
    }

    private fun onEditingStateChanged() {
        val manager = (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        if (isEditing) {
            // The seed space is trimmed away on commit, so a field left untouched creates no
            // layer.
            editText.setText(" ")
            isVisible = true
            editText.requestFocus()
            manager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            processTextLayer()
            isVisible = false
            manager?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    private fun processTextLayer() {
        val layer = createTextLayer()
        if (layer != null) {
            onLayerCreateListener?.onCreateTextLayer(layer)
        }
    }

    private fun updateStyles() {
        editText.setTextColor(color.color ?: Color.WHITE)
    }

    /**
     * While editing, a touch that the field does not consume ends editing and counts as handled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var isDispatched = super.dispatchTouchEvent(ev)
        if (!isDispatched && isEditing) {
            isEditing = false
            isDispatched = true
        }
        return isDispatched
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) = when (actionId) {
        EditorInfo.IME_ACTION_DONE -> {
            // Clearing focus ends editing through onFocusChange.
            editText.clearFocus()
            true
        }
        else -> false
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Setting isEditing already commits the text, so the call after it finds an empty field
        // and creates nothing.
        if (!editText.isFocused && isEditing) {
            isEditing = false
            processTextLayer()
        }
    }

    fun setFontFace(@FontRes fontResId: Int): Boolean {
        val typeface = FontCache.loadTypeface(context, fontResId)
        // If the typeface is null, the current font stays and the method returns false.
        return if (typeface != null) {
            fontFace = typeface
            true
        } else {
            false
        }
    }

    init {
        editText.onFocusChangeListener = this
        editText.setOnEditorActionListener(this)
        // Property initialisers skip their setters, so the initial typeface and colour are applied
        // here.
        editText.typeface = fontFace
        updateStyles()
        addView(
            editText,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
        )
    }
}
