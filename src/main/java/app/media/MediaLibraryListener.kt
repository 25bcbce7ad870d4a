/*
 * Callbacks from a media library to its host: bulk upload of chosen images, videos and GIFs, bulk
 * deletion, opening labels for given media, and showing or hiding the FAB.
 */
package app.media

import app.media.selection.GifSelection
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo
import com.ralbelia.android.core.models.Media

interface MediaLibraryListener {
    /**
     * Any list may be null; their elements may not.
     */
    fun mediaLibraryOnBulkMediaUpload(images: List<ChosenImage>?, videos: List<ChosenVideo>?, gifs: List<GifSelection>?)
    fun mediaLibraryOnBulkMediaDelete(media: List<Media>)
    fun mediaLibraryStartLabelsActivity(media: List<Media>)
    fun mediaLibraryHideFab()
    fun mediaLibraryShowFab()
}
