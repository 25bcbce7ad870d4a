/*
 * Holds typed references to a FrameLayout and a CoordinatorLayout of a data-binding layout. Both
 * inflate methods create the view tree with no parent and without attaching it, so the caller
 * places the returned root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.draviza.latergramme.R;

public abstract class ActivityShareTiktokPostBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  protected ActivityShareTiktokPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.coordinatorLayout = coordinatorLayout;
  }

  @NonNull
  public static ActivityShareTiktokPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareTiktokPostBinding inflate(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    // A null parent with attachToParent false leaves the root detached. The framework returns a
    // concrete subclass instance, since this type is abstract.
    return ViewDataBinding.<ActivityShareTiktokPostBinding>inflateInternal(inflater, R.layout.activity_share_tiktok_post, null, false, _bindingComponent);
  }

}
