package ui.keyevent

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.platform.v0_2

/**
 * The lambda records the name "onKeyEvent" and the handler; when isDebugInspectorInfoEnabled is false, NoInspectorInfo is
 * used instead.
 */
fun Modifier.onKeyEvent(onKeyEvent: (KeyEvent) -> Boolean): Modifier {
    val inspector = if (isDebugInspectorInfoEnabled) {
        { inspectorInfo: InspectorInfo ->
            inspectorInfo.name = "onKeyEvent"
            inspectorInfo.properties["onKeyEvent"] = onKeyEvent
        }
    } else {
        NoInspectorInfo
    }
    return v0_2.b(this, inspector, KeyInputModifier(onKeyEvent, null))

}
