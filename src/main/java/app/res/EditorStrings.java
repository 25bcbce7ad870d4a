package app.res;

import me.draviza.latergramme.R;

/** Titles of the select item of that popup menu. */
public final class EditorStrings {
    public static final int select = R.string.select;
    public static final int deselect = R.string.deselect;

    private EditorStrings() {
    }
}
