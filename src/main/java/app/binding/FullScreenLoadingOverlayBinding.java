/*
 * Abstract data-binding base for a loading overlay with a frame container and a progress bar. The
 * subclass supplies the views, and the constructor forwards the binding component, root and local
 * field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FullScreenLoadingOverlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ProgressBar progressBar;

  protected FullScreenLoadingOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameContainer, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.progressBar = progressBar;
  }
}
