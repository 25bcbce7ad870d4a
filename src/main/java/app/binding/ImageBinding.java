/*
 * Wraps a layout whose root is a single ImageView, so the root itself is the only bound view and
 * no child lookup is needed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ImageBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView getRoot;

  private ImageBinding(@NonNull ImageView rootView, @NonNull ImageView getRoot) {
    this.rootView = rootView;
    this.getRoot = getRoot;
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
  public static ImageBinding bind(@NonNull View rootView) {
    // A null view throws here with the message rootView; a view that is not an ImageView throws
    // ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");

    ImageView imageView = (ImageView) rootView;

    return new ImageBinding((ImageView) rootView, imageView);
  }
}
