package app.aspect;

import me.draviza.latergramme.R;

/** View ids that the binding classes and screens look up, each pointing at its R.id value. */
public final class ViewIds {
  public static final int container = R.id.container;
  public static final int containerImage = R.id.containerImage;
  public static final int imageView = R.id.imageView;
  public static final int textView = R.id.textView;

  private ViewIds() {
  }
}
