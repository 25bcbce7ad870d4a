/*
 * Passes each result of a media-library fetch flow to the view model: a success page is merged
 * into the given data source and saved locally, and an error is posted as a message.
 */
package me.draviza.latergramme.mvvm.media.library.viewmodel

import com.ralbelia.android.core.account.model.ListMediaItemsResponse
import com.ralbelia.android.core.data.MediaLibraryDataSource
import com.ralbelia.android.core.network.RepositoryRemoteResult
import kotlinx.coroutines.flow.FlowCollector

class MediaResultCollector(
  private val model: SelectMediaBottomSheetViewModel,
  private val source: MediaLibraryDataSource
) : FlowCollector<RepositoryRemoteResult<*>> {

  override suspend fun emit(remoteResult: RepositoryRemoteResult<*>) {

    when (remoteResult) {
      is RepositoryRemoteResult.Success<*> -> {
        val resultValue = remoteResult.value
        // The merge uses the source captured when the fetch started, so the new page is appended
        // to that source's list.
        model.loadCombinedMedia(source, resultValue as ListMediaItemsResponse)
        model.saveLocally(resultValue.mediaItems)
      }

      is RepositoryRemoteResult.Error -> {
        model.postError(remoteResult.remoteError.throwable)
      }

      // A loading result carries no page yet.
      is RepositoryRemoteResult.Loading<*> -> {}
    }



  }
}
