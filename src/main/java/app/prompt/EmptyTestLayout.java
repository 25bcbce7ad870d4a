package app.prompt;

import me.draviza.latergramme.R;

/** Layouts that the bindings and screens inflate, each pointing at its R.layout value. */
public final class EmptyTestLayout {
  public static final int layout = R.layout.activity_empty_test;

  private EmptyTestLayout() {
  }
}
