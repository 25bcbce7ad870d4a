/*
 * Reduces TextWatcher to one callback, which gives subclasses the full text after each change, or
 * an empty string for a null Editable.
 */
package app.widget

import android.text.Editable
import android.text.TextWatcher

abstract class SimpleTextWatcher protected constructor() : TextWatcher {
  final override fun afterTextChanged(editable: Editable?) {
    val text = editable?.toString() ?: ""
    onTextInput(text)
  }

  abstract fun onTextInput(input: String)

  final override fun beforeTextChanged(charSeq: CharSequence?, i: Int, j: Int, k: Int) = Unit

  final override fun onTextChanged(charSeq: CharSequence?, i: Int, j: Int, k: Int) = Unit
}
