package me.draviza.latergramme.mvvm.story.activities

import android.os.Bundle
import app.parcel.ParcelUnwrapper
import com.ralbelia.android.core.presentables.Publishable

class BundlePublishableProvider(private val bundle: Bundle?):PublishableProvider {
    /**
     * The post is unwrapped on every read and is null when the bundle or "post" is missing.
     */
    override val publishable: Publishable?
        get() = ParcelUnwrapper.unwrap(bundle?.getParcelable("post")) as Publishable?
}
