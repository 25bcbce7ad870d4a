package calendar

import android.os.Bundle
import bundle.BundleProvider

/**
 * Serves the given Bundle reference as the BundleProvider.
 */
class BundleHolder(private val bundle: Bundle): BundleProvider
