package app.res;

import me.draviza.latergramme.R;

/** Items of the reorderable item's popup menu (EditorMenu). */
public final class EditorViewIds {
    public static final int selectMenuItem = R.id.selectMenuItem;
    public static final int openMenuItem = R.id.openMenuItem;
    public static final int deleteMenuItem = R.id.deleteMenuItem;

    private EditorViewIds() {
    }
}
