package bundles

import android.os.Bundle
import android.os.Parcelable
import me.draviza.latergramme.mvvm.labels.MediaLabels
import org.parceler.Parcels

/**
 * Carries the label ids of media items in a Bundle (intent extras, saved state, worker input).
 */
class MediaLabelsParser(private val bundle: Bundle) {

    fun putMediaLabels(mediaLabels: List<MediaLabels>) {
        bundle.putParcelable(KEY_MEDIA_LABELS, Parcels.wrap(ArrayList(mediaLabels)))
    }

    fun readMediaLabels(): ArrayList<MediaLabels> =
        Parcels.unwrap<ArrayList<MediaLabels>>(bundle.getParcelable<Parcelable>(KEY_MEDIA_LABELS)) ?: arrayListOf()

    private companion object {
        const val KEY_MEDIA_LABELS = "media_labels"
    }
}
