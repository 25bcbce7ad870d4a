/*
 * Holds the state for a labels screen: the personal labels read from local storage, a
 * search-filtered copy of them, a loading flag and a one-shot status event. Repository calls run
 * on the IO dispatcher and report through postValue, while searchLabels writes on the caller's
 * thread. The filtered list follows the source through a mediator, so any new source emission
 * replaces the current filter result.
 */
package me.draviza.latergramme.mvvm.labels.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import com.ralbelia.android.core.account.data.AccountInfoRepository
import com.ralbelia.android.core.label.domain.Label
import com.ralbelia.android.core.label.domain.LabelRepository
import com.ralbelia.android.core.models.Group
import com.ralbelia.android.core.models.User

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.draviza.latergramme.mvvm.labels.MediaLabels

import events.LabelEvent

import logging.AppLogger

class LabelsViewModel(
    accountInfoRepo: AccountInfoRepository,
    labelRepo: LabelRepository
) : ViewModel() {

    private val repository = labelRepo

    private val activeUser: LiveData<User?> = accountInfoRepo.activeUser

    val activeGroup: LiveData<Group?> = accountInfoRepo.activeGroup

    val status: MutableLiveData<LabelEvent> = MutableLiveData()

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    private val labelsSource = labelRepo.getPersonalLabelsLocal().asLiveData()
        .distinctUntilChanged()

    /**
     * Takes every source emission, so a new emission after a search shows the unfiltered list
     * until searchLabels runs again.
     */
    val filteredLabels = labelsSource.mirrorSource()

    val query = MutableLiveData("")

    fun resetStatus() {
        viewModelScope.launch {
            status.postValue(LabelEvent.ShowAddLabel)
        }
    }

    fun deleteLabel(label: Label) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { repository.deleteLabel(label) }
                .onFailure { status.postValue(LabelEvent.Failure(it)) }
        }
    }

    fun loadLabels() {
        viewModelScope.launch(Dispatchers.IO) {
            // With no active group the coroutine ends before loading is set, so the flag stays
            // false; the labels returned below are not used here.
            val groupId = activeGroup.value?.id ?: return@launch
            loading.postValue(true)
            runCatching { repository.getAllLabels(groupId) }
                .onFailure { status.postValue(LabelEvent.Failure(it)) }
            loading.postValue(false)
        }
    }

    fun searchLabels(query: String) {

        AppLogger.e("Query: -$query-")

        // Uses setValue, so this must be called on the main thread; a null source value leaves the
        // list null. For the query "  Foo ", any title containing foo in any case matches.
        filteredLabels.value = labelsSource.value?.filter {
            it.title.contains(query.trim(), ignoreCase = true)
        }

        // Stores the raw text, not the trimmed text used for matching.
        this.query.value = query
    }

    fun createLabel(title: String) = viewModelScope.launch(Dispatchers.IO) {
        val groupId = activeGroup.value?.id ?: return@launch
        runCatching {
            // Set inside runCatching, and both outcome branches clear it again.
            loading.postValue(true)
            repository.createLabel(groupId, title)
        }
            .onFailure {
                status.postValue(LabelEvent.Failure(it))
                loading.postValue(false)
            }
            .onSuccess {
                loading.postValue(false)
                status.postValue(LabelEvent.NavigateBack)
            }
    }

    var mediaLabels: ArrayList<MediaLabels> = arrayListOf()

    /**
     * Calls updateLabelId on every entry currently in mediaLabels; an empty list does nothing.
     */
    fun propagateLabelUpdate(label: Label, selected: Boolean) {
        mediaLabels.forEach {
            it.updateLabelId(label, selected)
        }
    }

    // Mutable LiveData that follows every value emitted by this source.
    fun <T> LiveData<T>.mirrorSource() : MutableLiveData<T> {
        // A MediatorLiveData only follows its source while it has an active observer.
        return MediatorLiveData<T>()
            .also {
                    mediatorLiveData -> mediatorLiveData.addSource(this) { mediatorLiveData.value = it } }
    }
}
