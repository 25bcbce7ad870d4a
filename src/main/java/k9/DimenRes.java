/*
 * Collects the colour and font selectors' dimension resource ids as static int constants in a
 * holder class that cannot be instantiated, so callers can use them without importing the app's R
 * class.
 */
package k9;

import me.draviza.latergramme.R;

/** Sizes of the image editor colour and font selectors. */
public final class DimenRes {
    public static final int ITEM_SIZE = R.dimen.color_selector_item_size;
    public static final int ITEM_PADDING = R.dimen.color_selector_item_padding;
    public static final int PADDING = R.dimen.color_selector_padding;
    public static final int font_selector_padding = R.dimen.font_selector_padding;
    public static final int font_selector_width = R.dimen.font_selector_width;

    private DimenRes() {
    }
}
