/*
 * Unwraps the publishable from a bundle's "post" parcel on every read; a null bundle or missing
 * entry yields null.
 */
package me.draviza.latergramme.mvvm.story.activities

import android.os.Bundle
import org.parceler.Parcels
import com.ralbelia.android.core.presentables.Publishable

class BundlePublishableProvider(private val bundle: Bundle?):PublishableProvider {
    override val publishable: Publishable?
        get() = Parcels.unwrap(bundle?.getParcelable("post")) as Publishable?
}
