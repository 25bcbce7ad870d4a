/*
 * Builds the media navigator for a context, which must be an AppCompatActivity or the cast throws
 * ClassCastException.
 */
package app.publish.factory

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import media.navigation.MediaNavigator

object PublishMethodViewFactory {
    /**
     * Create a [MediaNavigator] for the [context].
     */
    fun createPresenter(context: Context): MediaNavigator {
        return MediaNavigator.MediaNavigatorImpl(
            context as AppCompatActivity
        )
    }
}
