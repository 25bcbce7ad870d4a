package bundles

import android.os.Bundle
import android.os.Parcelable
import com.ralbelia.android.core.models.Media
import org.parceler.Parcels

/**
 * Carries one media item in a Bundle (intent extras, results, broadcasts, saved state) under
 * "media", the key the screens that open with a media item read.
 */
class BundleMediaParser(private val bundle: Bundle?) {

    fun putMedia(media: Media?) {
        bundle?.putParcelable(KEY_MEDIA, Parcels.wrap(media))
    }

    /** The media item in the bundle, or null when there is none. */
    fun parse(): Media? = bundle?.getParcelable<Parcelable>(KEY_MEDIA)?.let { Parcels.unwrap<Media>(it) }

    private companion object {
        const val KEY_MEDIA = "media"
    }
}
