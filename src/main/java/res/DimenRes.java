/*
 * Holds the dimension resource ids of the history dialog and the pen hardness and thickness
 * controls; each is an id, not a size, so callers resolve it through Resources before using it as
 * pixels.
 */
package res;

import me.draviza.latergramme.R;

/** Sizes of the image editor history dialog and pen controls. */
public final class DimenRes {
    public static final int historyDialogWidth = R.dimen.history_dialog_width;
    public static final int penHardnessWidth = R.dimen.pen_hardness_width;
    public static final int penHardnessExtraWidth = R.dimen.pen_hardness_extra_width;
    public static final int penHardnessHeight = R.dimen.pen_hardness_height;
    public static final int penHardnessTextSize = R.dimen.pen_hardness_text_size;
    public static final int penHardnessTextMargin = R.dimen.pen_hardness_text_margin;
    /**
     * Thickness ids use snake_case names, unlike the camelCase hardness ids above, and callers use
     * them as they stand.
     */
    public static final int pen_thickness_width = R.dimen.pen_thickness_width;
    public static final int pen_thickness_extra_width = R.dimen.pen_thickness_extra_width;
    public static final int pen_thickness_height = R.dimen.pen_thickness_height;
    public static final int pen_thickness_min_size = R.dimen.pen_thickness_min_size;
    public static final int pen_thickness_text_size = R.dimen.pen_thickness_text_size;
    public static final int pen_thickness_text_margin = R.dimen.pen_thickness_text_margin;

    private DimenRes() {
    }
}
