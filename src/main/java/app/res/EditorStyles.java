package app.res;

import me.draviza.latergramme.R;

/** Style of that popup menu. */
public final class EditorStyles {
    public static final int popupMenu = R.style.EditorPopupMenu;

    private EditorStyles() {
    }
}
