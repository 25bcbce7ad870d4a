/*
 * Wraps a layout whose root is itself the only bound view, an ImageView, so rootView and imageView
 * are the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class PinIgtvBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private PinIgtvBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public ImageView getRootImage() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootImage();
  }

  @NonNull
  public static PinIgtvBinding bind(@NonNull View rootView) {
    // Casting null to ImageView is legal in Java, so without this check a null root would produce
    // a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imageView = (ImageView) rootView;

    return new PinIgtvBinding((ImageView) rootView, imageView);
  }
}
