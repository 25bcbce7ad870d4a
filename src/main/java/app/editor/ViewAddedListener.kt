/*
 * A callback that receives a FloatingControlsView when a view is added.
 */
package app.editor

import com.ralbelia.editimage.ui.views.containers.floatingcontrols.FloatingControlsView

interface ViewAddedListener {
    fun onViewAdded(view: FloatingControlsView)
}
