/*
 * Declares the data binding type for the activity_on_board layout, holding its root
 * ConstraintLayout and a FragmentContainerView; callers get an instance through the static inflate
 * methods, and the data binding library picks the concrete subclass that fills both fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivityOnBoardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FragmentContainerView onboardNavFragment;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; both view references are
   * assigned once here and never change afterwards.
   */
  protected ActivityOnBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FragmentContainerView onboardNavFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.onboardNavFragment = onboardNavFragment;
  }

  @NonNull
  public static ActivityOnBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must put getRoot() on screen
    // itself.
    return ViewDataBinding.<ActivityOnBoardBinding>inflateInternal(inflater, me.draviza.latergramme.R.layout.activity_on_board, null, false, component);
  }
}
