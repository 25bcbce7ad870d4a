package callbacks

import android.view.View

/**
 * Told when the user flips the switch of a list row, with the row's position and the switch.
 */
fun interface PostActionListener {
    fun onSwitchToggled(position: Int, view: View)
}
