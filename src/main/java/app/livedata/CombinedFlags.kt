package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * True while either flag is set; follows both sources while observed. An unset flag counts as
 * false.
 */
class CombinedFlags(
    private val first: LiveData<Boolean?>,
    private val second: LiveData<Boolean?>
) : MediatorLiveData<Boolean>() {

    init {
        addSource(first) { update() }
        addSource(second) { update() }
    }

    private fun update() {
        value = first.value == true || second.value == true
    }
}
