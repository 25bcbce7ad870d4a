/*
 * Holds the three child views of select_variant_bottom_sheet. inflate turns the layout into views
 * and hands the root to bind. bind looks up each view by id and either builds the binding or
 * throws an exception naming the first view it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.draviza.latergramme.R;

/**
 * View binding for select_variant_bottom_sheet: the variant list with its close and help buttons.
 */
public final class SelectVariantBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private SelectVariantBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView helpIcon, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.helpIcon = helpIcon;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectVariantBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectVariantBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.select_variant_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectVariantBottomSheetBinding bind(@NonNull View rootView) {
    // The id of each view is kept in id, so a missing view is named in the exception below.
    int id;
    // A break leaves this block, skips the return and keeps id naming the missing view. Views are
    // checked in the order btn_close, help_icon, recycler_view, so only the first absent one is
    // reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SelectVariantBottomSheetBinding((ConstraintLayout) rootView, btnClose, helpIcon, recyclerView);
    }
    // Turns the id into its full resource name, for example one ending in id/help_icon, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
