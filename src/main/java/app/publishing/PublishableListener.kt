/*
 * Callback pair notified when a Publishable is selected or deselected.
 */
package app.publishing

import com.ralbelia.android.core.presentables.Publishable

interface PublishableListener {
  fun onPublishableSelected(publishable: Publishable)
  fun onPublishableDeselected(publishable: Publishable)
}
