package resources;

import me.draviza.latergramme.R;

/** Icons of a tool item with preview. */
public final class DrawableIds {
    public static final int selectedIcon = R.drawable.tool_selected_icon;
    public static final int unselectedIcon = R.drawable.tool_unselected_icon;

    private DrawableIds() {
    }
}
