/*
 * Colour resource ids of the shape selector's controls background and its default and selected
 * shape fills; a different class from res.ColorRes.
 */
package resources;

import me.draviza.latergramme.R;

/** Colours of the image editor shape selector. */
public final class ColorRes {
    public static final int controlsBackground = R.color.editor_controls_background;
    public static final int defaultFill = R.color.shape_default_fill;
    public static final int selectedFill = R.color.shape_selected_fill;

    private ColorRes() {
    }
}
