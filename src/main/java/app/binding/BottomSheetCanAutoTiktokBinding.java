/*
 * Declares typed fields for the views of the bottom_sheet_can_auto_tiktok layout on top of
 * ViewDataBinding, leaving the binding logic to a subclass. Callers use the static inflate, which
 * hands the layout id to ViewDataBinding.inflateInternal and returns the concrete binding it
 * creates for that layout.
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

import me.draviza.latergramme.R;

public abstract class BottomSheetCanAutoTiktokBinding extends ViewDataBinding {
  @NonNull
  public final Button autoButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View titleTextCanAutoTiktokDivider;

  /**
   * The first three arguments go straight to ViewDataBinding, where _localFieldCount is how many
   * observable fields the subclass tracks. The six views are stored as given, so they must already
   * be resolved.
   */
  protected BottomSheetCanAutoTiktokBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button autoButton, ImageView iconImage, ConstraintLayout rootLayout, TextView subtitleText,
      TextView titleText, View titleTextCanAutoTiktokDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoButton = autoButton;
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.titleTextCanAutoTiktokDivider = titleTextCanAutoTiktokDivider;
  }

  @NonNull
  public static BottomSheetCanAutoTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCanAutoTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the plain view bindings in this package, attachToParent goes straight to the inflater
    // here and is not applied by a later addView.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_can_auto_tiktok, parent, attachToParent, component);
  }
}
