package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The latest values of two live data as one pair; it changes whenever either of them does.
 */
class CombinedLiveData<A, B>(
    first: LiveData<A>,
    second: LiveData<B>
) : MediatorLiveData<Pair<A?, B?>>() {

    init {
        addSource(first) { value = Pair(it, second.value) }
        addSource(second) { value = Pair(first.value, it) }
    }
}
