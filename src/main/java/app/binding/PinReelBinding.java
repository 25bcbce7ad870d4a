/*
 * Wraps a layout that is a single ImageView, exposing it both as the root and as imageView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class PinReelBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private PinReelBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public ImageView getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static PinReelBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with message rootView before the cast.
    Objects.requireNonNull(rootView, "rootView");

    // No child lookup: any root that is not an ImageView throws ClassCastException here.
    ImageView imageView = (ImageView) rootView;

    return new PinReelBinding((ImageView) rootView, imageView);
  }
}
