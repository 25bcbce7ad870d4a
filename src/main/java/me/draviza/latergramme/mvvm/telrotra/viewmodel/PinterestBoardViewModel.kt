/*
 * Restores a post id, a board list and an optional result from saved state, and when a board is
 * chosen, writes that board's id, thumbnail URL and name onto the stored post in a coroutine bound
 * to the view model's lifetime.
 */
package me.draviza.latergramme.mvvm.telrotra.viewmodel

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralbelia.android.core.post.domain.PostRepository
import com.ralbelia.android.core.raws.pinterest.PinterestBoard
import kotlinx.coroutines.launch
import org.parceler.Parcels

class PinterestBoardViewModel(
        savedStateHandle: SavedStateHandle,
        private val postRepository: PostRepository
) : ViewModel() {

    /**
     * Falls back to 0 when the key is absent.
     */
    val postLocalId: Long = savedStateHandle["post_local_id"] ?: 0L

    /**
     * A missing or null entry becomes an empty list, so callers never see null here.
     */
    val boards: List<PinterestBoard> = (Parcels.unwrap(savedStateHandle.get<Parcelable>("pinterest_board"))
            as List<PinterestBoard>?) ?: ArrayList()

    val pinterestResult: Result<PinterestBoard>? = savedStateHandle.get("pinterest_result")

    fun onPinterestBoardSelected(pinterestBoard: PinterestBoard) {
        viewModelScope.launch {
            postRepository.updatePinterestBoard(
                    pinterestBoard.id,
                    postLocalId, pinterestBoard.imageThumbnailUrl, pinterestBoard.name
            )
        }
    }
}
