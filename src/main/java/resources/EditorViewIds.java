/*
 * Mirrors editor view ids from R as constants in alphabetical order; each value is an id, so
 * findViewById returns null when the inflated layout has no view with it, and the private
 * constructor keeps the class from being instantiated.
 */
package resources;

import me.draviza.latergramme.R;

/** View ids that the binding classes and screens look up, each pointing at its R.id value. */
public final class EditorViewIds {
  public static final int alphaLabel = R.id.alphaLabel;
  public static final int colorSlider = R.id.colorSlider;
  public static final int drawingView = R.id.drawingView;
  public static final int editText = R.id.editText;
  /**
   * The five tab ids, firstTab to fifthTab, are listed alphabetically here, not in tab order.
   */
  public static final int fifthTab = R.id.fifthTab;
  public static final int firstTab = R.id.firstTab;
  public static final int floatingControls = R.id.floatingControls;
  public static final int fourthTab = R.id.fourthTab;
  public static final int guideline = R.id.guideline;
  public static final int iconView = R.id.iconView;
  public static final int layersDragger = R.id.layersDragger;
  public static final int opacityLabel = R.id.opacityLabel;
  public static final int recyclerView = R.id.recyclerView;
  public static final int secondButton = R.id.secondButton;
  public static final int secondTab = R.id.secondTab;
  public static final int sizeLabel = R.id.sizeLabel;
  public static final int tabLayout = R.id.tabLayout;
  public static final int textContainer = R.id.textContainer;
  public static final int thirdTab = R.id.thirdTab;
  public static final int toolsInterceptor = R.id.toolsInterceptor;
  public static final int valueInput = R.id.valueInput;

  private EditorViewIds() {
  }
}
