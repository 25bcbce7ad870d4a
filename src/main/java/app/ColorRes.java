package app;

import me.draviza.latergramme.R;

/** Text colours of calendar cluster entries. */
public final class ColorRes {
    public static final int ACTIVE_COLOR = R.color.entry_text_active;
    public static final int INACTIVE_COLOR = R.color.entry_text_inactive;

    private ColorRes() {
    }
}
