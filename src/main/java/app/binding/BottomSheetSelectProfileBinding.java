/*
 * Data-binding base type for the select-profile bottom sheet, exposing its ten views as final
 * fields. Both inflate overloads end in ViewDataBinding.inflateInternal, which inflates the layout
 * and returns the binding instance the data-binding library maps to it, cast here to this abstract
 * type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BottomSheetSelectProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RecyclerView profileList;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final TextView subtitleText;

  /**
   * Arguments are positional, and their order (emptyText, secondaryText, iconImage, confirmButton,
   * topContainer, bottomContainer, profileList, titleText, subtitleText, divider) differs from the
   * field order. Several share a type, so swapping two still compiles but wires the wrong view.
   */
  protected BottomSheetSelectProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, TextView secondaryText, ImageView iconImage, Button confirmButton,
      ConstraintLayout topContainer, ConstraintLayout bottomContainer, RecyclerView profileList,
      TextView titleText, TextView subtitleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.iconImage = iconImage;
    this.secondaryText = secondaryText;
    this.titleText = titleText;
    this.topContainer = topContainer;
    this.confirmButton = confirmButton;
    this.profileList = profileList;
    this.divider = divider;
    this.bottomContainer = bottomContainer;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static BottomSheetSelectProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil so callers need not pass one; it is handed
    // to the four-argument overload unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetSelectProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout being a data-binding layout whose binding extends this type.
    return (BottomSheetSelectProfileBinding)ViewDataBinding.inflateInternal(inflater, me.draviza.latergramme.R.layout.bottom_sheet_select_profile, root, attachToRoot, component);
  }
}
