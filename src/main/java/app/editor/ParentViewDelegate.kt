/*
 * A property delegate for a View that returns its parent as a FloatingControlsView. It throws when
 * the view has no parent yet or sits in another container, so read it only after the view is
 * attached.
 */
package app.editor

import android.view.View
import com.ralbelia.editimage.ui.views.containers.floatingcontrols.FloatingControlsView
import kotlin.reflect.KProperty

class ParentViewDelegate {

    operator fun getValue(thisRef: View, property: KProperty<*>): FloatingControlsView {
        val parent = thisRef.parent ?: throw IllegalAccessException("View has not yet been added to view")
        return when (parent) {
            is FloatingControlsView -> parent
            else -> throw IllegalStateException("Invalid parent view, must be a child of FloatingControlsView")
        }
    }
}
