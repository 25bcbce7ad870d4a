package editorresources;

import me.draviza.latergramme.R;

/** View ids that the binding classes and screens look up, each pointing at its R.id value. */
public final class EditorViewIds {
  public static final int fragmentContainer = R.id.fragmentContainer;

  private EditorViewIds() {
  }
}
