/*
 * Each constant maps to a layout resource, and several names differ from their layout files:
 * shapeOption resolves to the colour selector item, buttonOption to the shape selector item, and
 * textOption to the font selector item, so check the R.layout value before changing one.
 */
package resources;

import me.draviza.latergramme.R;

/** Layouts that the bindings and screens inflate, each pointing at its R.layout value. */
public final class EditorLayoutIds {
  public static final int buttonOption = R.layout.controls_shapeselector_item;
  public static final int editText = R.layout.editor_edit_text;
  public static final int editorMain = R.layout.drawing_fragment;
  public static final int editorSliders = R.layout.color_picker_dialog;
  public static final int itemLabel = R.layout.history_item;
  public static final int layersSheet = R.layout.layers_sheet;
  public static final int recyclerLayout = R.layout.history_fragment;
  public static final int shapeOption = R.layout.controls_colorselector_item;
  public static final int textOption = R.layout.controls_fontselector_item;
  public static final int toolItem = R.layout.layers_item;

  private EditorLayoutIds() {
  }
}
