/*
 * Holds the media order for a draft's ordering screen. setOrderedMedia stores a reordered list in
 * orderedMedia, and saveMediaOrdering hands that list to DraftRepository. Observers read a
 * MergedMediatorLiveData built from the repository's schedule items and that list.
 */
package me.draviza.latergramme.mvvm.sytaro.ordering.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralbelia.android.core.media.data.MergedMediatorLiveData
import com.ralbelia.android.core.sytaro.data.DraftRepository
import com.ralbelia.android.core.sytaro.data.model.ScheduleMedia

abstract class MediaOrderingViewModel : ViewModel() {

	/**
	 * Returns LiveData of an unspecified type so each subclass picks its element type;
	 * DefaultMediaOrderViewModel narrows it to List<ScheduleMedia>.
	 */
	abstract fun getMediaList(): LiveData<*>
	
	class DefaultMediaOrderViewModel(
		private val draftRepository: DraftRepository
	) : MediaOrderingViewModel() {
		private val orderedMedia = MutableLiveData<List<ScheduleMedia>>()

		override fun getMediaList(): LiveData<List<ScheduleMedia>> = getMergedMediaList()

		private val mergedMediaList = MergedMediatorLiveData<List<ScheduleMedia>>(
			draftRepository.scheduleItems,
			orderedMedia
		)

		fun getMergedMediaList(): LiveData<List<ScheduleMedia>> = mergedMediaList

		fun setOrderedMedia(newList: List<ScheduleMedia>) {
			orderedMedia.value = newList
		}

		fun saveMediaOrdering() {
			// Nothing is saved until setOrderedMedia has been called, because the value is still
			// null before then.
			val newPosition = orderedMedia.value ?: return

			draftRepository.updateMediaOrdering(newPosition)
		}
	}
}
