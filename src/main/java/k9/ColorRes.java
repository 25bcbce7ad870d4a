package k9;

import me.draviza.latergramme.R;

/** Colours and backgrounds of the image editor colour and font selectors. */
public final class ColorRes {
    public static final int EMPTY = R.drawable.color_empty;
    public static final int BACKGROUND = R.color.color_selector_background;
    public static final int font_selector_background = R.color.font_selector_background;

    private ColorRes() {
    }
}
