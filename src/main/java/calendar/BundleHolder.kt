package calendar

import android.os.Bundle
import me.draviza.latergramme.mvvm.story.activities.BundlePublishableProvider
import me.draviza.latergramme.mvvm.story.activities.PublishableProvider

/**
 * Serves the given Bundle reference as the PublishableProvider.
 */
class BundleHolder(private val bundle: Bundle): PublishableProvider by BundlePublishableProvider(bundle)
