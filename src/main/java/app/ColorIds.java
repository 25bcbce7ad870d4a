package app;

import me.draviza.latergramme.R;

/** Text colours of the calendar time column. */
public final class ColorIds {
    public static final int visibleText = R.color.time_text_visible;
    public static final int hiddenText = R.color.time_text_hidden;

    private ColorIds() {
    }
}
