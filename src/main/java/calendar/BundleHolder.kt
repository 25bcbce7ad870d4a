package calendar

import android.os.Bundle

/**
 * Serves the given Bundle reference as the BundleProvider.
 */
class BundleHolder(private val bundle: Bundle): BundleProvider
