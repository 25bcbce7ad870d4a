/*
 * Declares the data-binding holder for a bottom sheet layout with an info icon, an error title, a
 * divider view and a RecyclerView of errors inside a ConstraintLayout container. The class is
 * abstract: inflate asks ViewDataBinding.inflateInternal to inflate the layout and create the
 * binding, then casts the result to this type. The protected constructor stores the view
 * references once and passes the remaining arguments to ViewDataBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BottomSheetMediaErrorsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final RecyclerView rvErrors;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final View viewDivider;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields the concrete subclass
   * tracks.
   */
  protected BottomSheetMediaErrorsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView ivInfo,
      @NonNull ConstraintLayout layoutContainer, @NonNull RecyclerView rvErrors,
      @NonNull TextView tvErrorTitle, @NonNull View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInfo = ivInfo;
    this.layoutContainer = layoutContainer;
    this.rvErrors = rvErrors;
    this.tvErrorTitle = tvErrorTitle;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static BottomSheetMediaErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetMediaErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the data-binding mapper creates a subclass of this type for this
    // layout.
    return (BottomSheetMediaErrorsBinding) ViewDataBinding.inflateInternal(inflater, me.draviza.latergramme.R.layout.bottom_sheet_media_errors, root, attachToRoot, component);
  }
}
