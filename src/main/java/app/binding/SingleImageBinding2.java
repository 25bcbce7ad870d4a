/*
 * Wraps a view that is itself an ImageView, exposing it both as the root and as imageView; there
 * is no inflate, so callers pass an existing view to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class SingleImageBinding2 {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private SingleImageBinding2(@NonNull ImageView rootView, @NonNull ImageView imageView) {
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
  public static SingleImageBinding2 bind(@NonNull View rootView) {
    // A null root gets an explicit NullPointerException naming the parameter; a root that is not
    // an ImageView throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imageView = (ImageView) rootView;
    return new SingleImageBinding2((ImageView) rootView, imageView);
  }
}
