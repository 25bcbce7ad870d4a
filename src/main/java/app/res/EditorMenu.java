package app.res;

import me.draviza.latergramme.R;

/** Popup menu of a reorderable item. */
public final class EditorMenu {
    public static final int menuId = R.menu.editor_item_menu;

    private EditorMenu() {
    }
}
