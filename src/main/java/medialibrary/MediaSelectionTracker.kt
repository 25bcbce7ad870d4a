package medialibrary

import app.media.adapters2.UnusedGifAdapter
import app.media.adapters2.UnusedImageAdapter
import app.media.adapters2.UnusedVideoAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.ralbelia.android.core.data.MediaLibraryDataSource
import media.EmptyMediaAdapter
import obrazo.GifMediaAdapter
import obrazo.ImageMediaAdapter
import obrazo.VideoMediaAdapter

/**
 * Delegates of the media library grid: the empty state while there is nothing to show, used and
 * unused images, GIFs and videos.
 */
class MediaSelectionTracker : AdapterDelegatesManager<MediaLibraryDataSource>() {
    init {
        addDelegate(EmptyMediaAdapter())
        addDelegate(ImageMediaAdapter())
        addDelegate(GifMediaAdapter())
        addDelegate(VideoMediaAdapter())
        addDelegate(UnusedImageAdapter())
        addDelegate(UnusedGifAdapter())
        addDelegate(UnusedVideoAdapter())
    }
}
