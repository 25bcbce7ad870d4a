package res;

import me.draviza.latergramme.R;

/** Buttons of the image editor colour picker dialog. */
public final class StringRes {
    public static final int ok = R.string.ok;
    public static final int cancel = R.string.cancel;

    private StringRes() {
    }
}
