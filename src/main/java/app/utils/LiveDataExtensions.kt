package app.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import prefs.ObservableValue

/**
 * Returns the same instance typed as read-only LiveData, hiding setValue from consumers.
 */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

/**
 * The stored value as LiveData: it holds the current value and follows changes while it has
 * active observers.
 */
fun <T> ObservableValue<T>.asLiveData(): LiveData<T?> {
    val source = this
    return object : LiveData<T?>(source.get()) {
        private val observer = object : ObservableValue.Observer<T?> {
            override fun onChanged(currentValue: T?) {
                postValue(currentValue)
            }
        }

        override fun onActive() {
            value = source.get()
            source.addObserver(observer)
        }

        override fun onInactive() {
            source.addObserver(null)
        }
    }
}
