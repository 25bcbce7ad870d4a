/*
 * Holds the selection state that the filter fragment observes: media usage, whether a filter is
 * active, and a combined list of selected labels. The media usage setter updates the repository
 * and the observable state together.
 */
package me.draviza.latergramme.mvvm.media.selectedfilter.viewmodel

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.ralbelia.android.core.label.domain.Label
import com.ralbelia.android.core.media.data.model.MediaUsage
import com.ralbelia.android.core.media.data.repository.MediaFilterRepository
import app.viewmodel2.BaseViewModel

class DefaultSelectedFilterViewModel @ViewModelInject constructor(
    private val repository: MediaFilterRepository
) : BaseViewModel() {
    private val mediaUsageState = MutableLiveData<MediaUsage>()
    val mediaUsage: LiveData<MediaUsage> = mediaUsageState

    /**
     * Starts as false, so the button is clickable until told otherwise.
     */
    private val filterActiveState = MutableLiveData<Boolean>(false)
    val filterActive: LiveData<Boolean> = filterActiveState

    fun setFilterActive(isActive: Boolean) {
        filterActiveState.value = isActive
    }

    fun setGroupId(groupId: Int) {
        repository.groupId = groupId
    }

    fun setMediaUsage(mUsage: MediaUsage) {
        repository.setMediaUsage(mUsage)
        mediaUsageState.value = mUsage
    }

    /**
     * Runs after the property initializers above it, so mediaUsageState already exists; moving it
     * higher would make the setter hit an uninitialized field.
     */
    init {
        setMediaUsage(MediaUsage.All)
    }

    /**
     * Lazy, so the two repository sources are only attached on first access, which is the
     * fragment's observe call. Either source firing rebuilds the list with system labels first;
     * for example, system [A] and person [B, C] give [A, B, C]. A null on either side counts as
     * empty.
     */
    val labels: LiveData<List<Label>> by lazy {
        MediatorLiveData<List<Label>>().apply {
            addSource(repository.personLabelsSelected) { personLabels ->
                val systemLabels = repository.systemLabelsSelected.value.orEmpty().toList()
                value = systemLabels + personLabels.orEmpty()
            }
            addSource(repository.systemLabelsSelected) { systemLabels ->
                val personLabels = repository.personLabelsSelected.value.orEmpty().toList()
                value = systemLabels.orEmpty().toList() + personLabels
            }
        }
    }
}
