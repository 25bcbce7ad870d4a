package res;

import me.draviza.latergramme.R;

/** Theme of the image editor history dialog. */
public final class StyleRes {
    public static final int historyDialog = R.style.HistoryDialog;

    private StyleRes() {
    }
}
