package app.media

import app.media.selection.GifSelection
import app.media.selection.ImageSelection
import app.media.selection.VideoFile
import com.ralbelia.android.core.models.Media

interface MediaLibraryListener {
    /**
     * Any list may be null; their elements may not.
     */
    fun mediaLibraryOnBulkMediaUpload(images: List<ImageSelection>?, videos: List<VideoFile>?, gifs: List<GifSelection>?)
    fun mediaLibraryOnBulkMediaDelete(media: List<Media>)
    fun mediaLibraryStartLabelsActivity(media: List<Media>)
    fun mediaLibraryHideFab()
    fun mediaLibraryShowFab()
}
