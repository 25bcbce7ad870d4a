/*
 * Wraps a layout whose root is a single ImageView and exposes that view twice, as getRoot and as
 * imageViewPinVideo. The constructor is private, so the static bind method builds each instance.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The layout is a lone ImageView, so rootView and imageViewPinVideo are the same object.
 */
public final class PinVideoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageViewPinVideo;

  private PinVideoBinding(@NonNull ImageView rootView, @NonNull ImageView imageViewPinVideo) {
    this.rootView = rootView;
    this.imageViewPinVideo = imageViewPinVideo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PinVideoBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the parameter name as the message; otherwise the cast
    // below would pass null into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is done. The cast throws ClassCastException when the root is any view other
    // than an ImageView.
    return new PinVideoBinding((ImageView) rootView, (ImageView) rootView);
  }
}
