package bundles

import android.os.Bundle
import android.os.Parcelable
import com.ralbelia.android.core.presentables.Publishable
import org.parceler.Parcels

/**
 * Carries one post in a Bundle (the "post-status-changed" broadcast and its status code) under
 * "post", the key the post screens read.
 */
class BundlePublishableParser(private val bundle: Bundle?) {

    fun putPublishable(publishable: Publishable?) {
        bundle?.putParcelable(KEY_POST, Parcels.wrap(publishable))
    }

    /** The post in the bundle, or null when there is none. */
    fun parse(): Publishable? = bundle?.getParcelable<Parcelable>(KEY_POST)?.let { Parcels.unwrap<Publishable>(it) }

    private companion object {
        const val KEY_POST = "post"
    }
}
