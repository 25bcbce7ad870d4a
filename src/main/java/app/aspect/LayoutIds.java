package app.aspect;

import me.draviza.latergramme.R;

/** Layouts that the bindings and screens inflate, each pointing at its R.layout value. */
public final class LayoutIds {
  public static final int frameItem = R.layout.aspect_frame_item;
  public static final int imageContainer = R.layout.aspect_image_container;
  public static final int imageTextItem = R.layout.aspect_image_text_item;

  private LayoutIds() {
  }
}
