/*
 * Gives each editor layout resource a named constant copied from the generated R.layout class, so
 * callers use these names rather than R directly.
 */
package editorlayouts;

import me.draviza.latergramme.R;

/** Layouts that the bindings and screens inflate, each pointing at its R.layout value. */
public final class EditorLayoutIds {
  public static final int COLOR_PICKER_DIALOG = R.layout.color_picker_dialog;
  public static final int CONTROLS_COLORSELECTOR_ITEM = R.layout.controls_colorselector_item;
  public static final int CONTROLS_FONTSELECTOR_ITEM = R.layout.controls_fontselector_item;
  public static final int CONTROLS_SHAPESELECTOR_ITEM = R.layout.controls_shapeselector_item;
  public static final int DRAWING_FRAGMENT = R.layout.drawing_fragment;
  public static final int HISTORY_FRAGMENT = R.layout.history_fragment;
  public static final int HISTORY_ITEM = R.layout.history_item;
  public static final int LAYERS_ITEM = R.layout.layers_item;

  /**
   * The private constructor keeps this constants holder from being instantiated outside the class.
   */
  private EditorLayoutIds() {
  }
}
