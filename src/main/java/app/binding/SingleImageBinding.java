/*
 * Wraps a layout whose root is itself an ImageView, so bind only checks for null and casts;
 * rootView and imageView are the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import java.util.Objects;

public final class SingleImageBinding {

  private final ImageView rootView;

  public final ImageView imageView;

  private SingleImageBinding(final ImageView rootView,
      final ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  public ImageView getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static SingleImageBinding bind(final View rootView) {
    // A null root throws here with the message rootView; a non-ImageView root throws
    // ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");
    final ImageView imageView = (ImageView) rootView;
    return new SingleImageBinding((ImageView) rootView, imageView);
  }
}
