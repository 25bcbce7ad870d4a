package app.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Returns the same instance typed as read-only LiveData, hiding setValue from consumers.
 */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this
