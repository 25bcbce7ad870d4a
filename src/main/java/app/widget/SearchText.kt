package app.widget

import android.widget.EditText
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

/**
 * Each call adds another listener to the view, so calling twice feeds two separate streams.
 */
fun EditText.observeText(): Observable<String> = observeSearchText(this)

// Emits the text once it has been stable for 250 ms, skipping repeated values
fun observeSearchText(searchView: EditText): Observable<String> {
  val subject = PublishSubject.create<String>()
  searchView.addTextChangedListener(
      object : SimpleTextWatcher() {
        override fun onTextInput(input: String) {
          subject.onNext(input)
        }
      }
  )
  return subject
      .debounce(250, TimeUnit.MILLISECONDS)
      .distinctUntilChanged()
}
