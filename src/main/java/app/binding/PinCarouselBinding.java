/*
 * Binds a layout that is a single ImageView, with no child lookups.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The layout is a lone ImageView, so rootView and imageViewPinCarousel are the same object.
 */
public final class PinCarouselBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageViewPinCarousel;

  private PinCarouselBinding(@NonNull ImageView rootView, @NonNull ImageView imageViewPinCarousel) {
    this.rootView = rootView;
    this.imageViewPinCarousel = imageViewPinCarousel;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCarouselBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, since @NonNull alone does not stop a null from reaching this
    // method at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // One cast feeds both fields; a root that is not an ImageView throws ClassCastException here.
    return new PinCarouselBinding((ImageView) rootView, (ImageView) rootView);
  }
}
