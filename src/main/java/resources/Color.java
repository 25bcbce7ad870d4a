/*
 * Holds the editor's colour resource ids in pairs (selected and unselected, tool enabled and
 * disabled, item selected and unselected) plus an item background; callers resolve the ids to
 * colours through a Context.
 */
package resources;

import me.draviza.latergramme.R;

/** Colours of the image editor tools and options. */
public final class Color {
    public static final int selected = R.color.editor_selected;
    public static final int unselected = R.color.editor_unselected;
    public static final int toolEnabled = R.color.editor_tool_enabled;
    public static final int toolDisabled = R.color.editor_tool_disabled;
    public static final int itemSelected = R.color.editor_item_selected;
    public static final int itemUnselected = R.color.editor_item_unselected;
    public static final int itemBackground = R.color.editor_item_background;

    private Color() {
    }
}
