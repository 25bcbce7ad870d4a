package app.lifecycle

import androidx.lifecycle.LiveData
import app.utils.asLiveData
import prefs.ObservableValue

/**
 * The stored value as LiveData, updated while observed.
 */
fun <T> liveDataOf(value: ObservableValue<T>): LiveData<T?> = value.asLiveData()
