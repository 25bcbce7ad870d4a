/*
 * Provides a single-line text field for the drawing editor with a transparent background, a Done
 * action and sentence capitalisation. When the back key reaches it before the IME, it sets
 * isEditing to false on a parent DrawingEditTextViewContainer and consumes the key. The key is
 * consumed whatever the parent is. The check matches both the down and the up event, and the
 * container's equality guard makes the second assignment a no-op.
 */
package com.ralbelia.editimage.ui.views

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

class DrawingEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        return when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                (parent as? DrawingEditTextViewContainer)?.isEditing = false
                true
            }
            else -> super.onKeyPreIme(keyCode, event)
        }
    }

    init {
        setSingleLine(true)
        setBackgroundColor(Color.TRANSPARENT)
        imeOptions = EditorInfo.IME_ACTION_DONE
        inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
    }
}
