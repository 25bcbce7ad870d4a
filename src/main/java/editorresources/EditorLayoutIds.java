package editorresources;

import me.draviza.latergramme.R;

/** Layouts that the bindings and screens inflate, each pointing at its R.layout value. */
public final class EditorLayoutIds {
  public static final int drawing = R.layout.activity_drawing;

  private EditorLayoutIds() {
  }
}
