package ui.keyevent

import androidx.compose.ui.platform.v0_2
import androidx.compose.ui.platform.w0_2

/**
 * The lambda records the name "onKeyEvent" and the handler; when v0_2.c() is false, v0_2.a() is
 * used instead.
 */
fun r0.f_2.onKeyEvent(onKeyEvent: (KeyEvent) -> Boolean): r0.f_2 {
    val inspector = if (v0_2.c()) {
        { inspectorInfo: w0_2 ->
            inspectorInfo.b("onKeyEvent")
            inspectorInfo.a().b("onKeyEvent", onKeyEvent)
        }
    } else {
        v0_2.a()
    }
    return v0_2.b(this, inspector, KeyInputModifier(onKeyEvent, null))

}
