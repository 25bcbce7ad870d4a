package com.ralbelia.editimage.ui.views.containers.floatingcontrols

/**
 * The settings a tool's ControlItemProperty list applies before its controls are shown.
 */
class FloatingControlsCustomProperties {
    var useTexture = false
    var supportTransparency = false
    var isFill = false
}
