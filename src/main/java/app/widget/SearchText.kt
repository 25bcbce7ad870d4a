package app.widget

import android.widget.EditText
import hd.b_2
import java.util.concurrent.TimeUnit
import oc.i_2

/**
 * Each call adds another listener to the view, so calling twice feeds two separate streams.
 */
fun EditText.observeText(): i_2<String> = observeSearchText(this)

// Emits the text once it has been stable for 250 ms, skipping repeated values
fun observeSearchText(searchView: EditText): i_2<String> {
  val subject = b_2.l0<String>()
  searchView.addTextChangedListener(
      object : SimpleTextWatcher() {
        override fun onTextInput(input: String) {
          subject.onNext(input)
        }
      }
  )
  return subject
      .j(250, TimeUnit.MILLISECONDS)
      .m()
}
