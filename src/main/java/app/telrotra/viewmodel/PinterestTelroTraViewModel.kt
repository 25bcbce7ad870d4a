/*
 * Holds a post's Pinterest title and link URL as LiveData for a screen, with both values tied to
 * one local post id. On creation it launches two coroutines that read both values from the
 * repository and publish them. Edits are written back through the repository in a coroutine, and
 * the new value is published at once. The nested factory builds instances from the id and
 * repository, because the constructor takes arguments.
 */
package app.telrotra.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralbelia.android.core.post.domain.PostRepository
import kotlinx.coroutines.launch

class PinterestTelroTraViewModel(
    private val postLocalId: Long,
    private val postRepository: PostRepository
) : ViewModel() {

    private val linkUrlData = MutableLiveData<String>()
    private val titleData = MutableLiveData<String>()

    private val linkUrl: LiveData<String> = linkUrlData
    private val title: LiveData<String> = titleData


    /**
     * Both reads start at construction, and each value is published whenever its repository call
     * returns.
     */
    init {
        loadPinterestLinkUrl()
        loadPinTitle()
    }

    private fun loadPinTitle() {
        viewModelScope.launch {
            titleData.setValue(postRepository.getPinterestTitle(postLocalId))
        }
    }

    private fun loadPinterestLinkUrl() {
        viewModelScope.launch {
            linkUrlData.setValue(postRepository.getPinterestLinkUrl(postLocalId))
        }
    }

    val titleLiveData: LiveData<String>
        get() = title

    val linkUrlLiveData: LiveData<String>
        get() = linkUrl

    fun onTitleChanged(title: String) {
        viewModelScope.launch {
            postRepository.updatePinterestTitle(title, postLocalId)
        }

        // The value is published at once rather than after the save, so observers see the edit
        // while the write is still pending.
        titleData.setValue(title)
    }

    fun onUrlChanged(url: String) {
        viewModelScope.launch {
            postRepository.updatePinterestLinkUrl(url, postLocalId)
        }

        linkUrlData.setValue(url)
    }

    class PinterestTelroTraViewModelFactory(
        private val postLocalId: Long,
        private val postRepository: PostRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts PinterestTelroTraViewModel or a supertype; otherwise require throws
            // IllegalArgumentException.
            require(modelClass.isAssignableFrom(PinterestTelroTraViewModel::class.java))
            return PinterestTelroTraViewModel(postLocalId, postRepository) as T
        }

    }

}
