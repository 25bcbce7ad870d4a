/*
 * Holds the crop screen's state for one post's media items, identified by the saved-state post id.
 * getCropables loads the items from the repository and converts each with toCroppable so it
 * carries this screen's post id. It passes them to setCroppables, which publishes at most ten and
 * picks the selected item. savePostCroppables writes the current list back as crop updates, and
 * updateAltTextInCroppables refreshes each item's alt text. Both work from the list the LiveData
 * holds when called, which starts out empty.
 */
package me.draviza.latergramme.mvvm.crop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.aspect.Croppable
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.post.domain.model.CroppableLocal
import com.ralbelia.android.core.post.domain.model.PostMediaItemCropModuleUpdates
import kotlinx.coroutines.launch

class CropImageActivityVM(
    private val repository: PostRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing "post_local_id" entry falls back to 0L.
     */
    val postLocalId: Long = savedStateHandle.get<Long>("post_local_id") ?: 0L

    private val croppables = MutableLiveData(ArrayList<Croppable>())
    val croppablesData: LiveData<ArrayList<Croppable>> = croppables

    fun setCroppables(croppableList: List<Croppable>) {
        val croppablesSubList = arrayListOf<Croppable>()
        // Only the first ten items are kept; shorter lists pass through whole.
        croppablesSubList.addAll(croppableList.take(10))
        croppables.value = croppablesSubList
        // Prefers the first item flagged selected, else the first item: flags [false, true, true]
        // pick the second, [false, false] the first, and an empty list gives null.
        val selected = croppables.value?.firstOrNull { it.selected } ?: croppables.value?.firstOrNull()
        selectedCroppable.value = selected
    }

    /**
     * Declared inside the view model so that postLocalId comes from this screen's postLocalId.
     */
    fun CroppableLocal.toCroppable(): Croppable = Croppable(
        mediaItemId = mediaItemId,
        localId = localId,
        postLocalId = this@CropImageActivityVM.postLocalId,
        imageUrl = imageUrl,
        videoUrl = videoUrl,
        topLeftX = topLeftX,
        topLeftY = topLeftY,
        bottomRightX = bottomRightX,
        bottomRightY = bottomRightY,
        selected = selected,
        aspectRatio = aspectRatio,
        fullSize = fullSize,
        resizedSize = resizedSize,
        usingResized = usingResized,
        resizeScale = resizeScale,
        uri = uri,
        cropRectLoaded = cropRectLoaded,
        altTextMedia = altTextMedia,
        postType = postType,
        mediaType = mediaType,
        originalMediaExist = originalMediaExist,
        altText = altText
    )

    fun getCropables() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the result is published only while the view model is
            // alive.
            val croppablesTemp = repository.getCroppables(postLocalId)
                .map { croppableLocal -> croppableLocal.toCroppable() }
            setCroppables(croppablesTemp)
        }
    }

    private val selectedCroppable = MutableLiveData<Croppable>()
    val selectedCroppableData: LiveData<Croppable> = selectedCroppable

    fun setSelectedCroppable(croppable: Croppable) {
        selectedCroppable.value = croppable
    }

    fun savePostCroppables() {
        val toSave: MutableList<PostMediaItemCropModuleUpdates> = mutableListOf()
        croppables.value?.forEach { croppable ->
            // Guard the case where the crop values might be unset (ie negative).
            val listOfValues = arrayListOf(
                croppable.topLeftX.orZeroIfNegative(),
                croppable.topLeftY.orZeroIfNegative(),
                croppable.bottomRightX.orZeroIfNegative(),
                croppable.bottomRightY.orZeroIfNegative()
            )
            // Negative coordinates count as zero, so (-1, 0, 0, -3) saves an empty rect and (10,
            // -5, 200, 300) saves [10, 0, 200, 300].
            val cropRect = when {
                listOfValues.all { it == 0 } -> {
                    // No crop, so just add an empty list.
                    arrayListOf()
                }
                else -> listOfValues
            }
            // A null alt text is saved as an empty string.
            val item = PostMediaItemCropModuleUpdates(
                croppable.localId,
                cropRect,
                croppable.aspectRatio,
                croppable.altTextMedia ?: ""
            )
            toSave.add(item)
        }

        // toSave is filled before the launch, so the write uses the values from call time.
        viewModelScope.launch {
            repository.updateMediaItemsCropModuleValues(toSave.toList())
        }
    }

    fun updateAltTextInCroppables() {
        viewModelScope.launch {
            // Items are replaced in the same list, and assigning it back to value still notifies
            // observers.
            val croppablesList = croppables.value ?: return@launch
            croppablesList.forEachIndexed { i, croppable ->
                val altTextLoaded = repository.fetchAltText(croppable.localId)
                val croppableUpdated = croppable.copy(altTextMedia = altTextLoaded)
                croppablesList[i] = croppableUpdated
            }
            croppables.value = croppablesList
        }
    }
}
