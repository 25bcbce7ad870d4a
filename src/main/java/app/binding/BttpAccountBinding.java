/*
 * Wraps the views of the item_bttp_account layout in one object of final fields, so callers read
 * them without repeated id lookups. Callers either call inflate, which hands the new root to bind,
 * or pass a root that is already inflated straight to bind. bind checks six required children in a
 * fixed order and throws a NullPointerException that names the first absent id. The root itself
 * fills both rootLayout and containerLayout.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import me.draviza.latergramme.R;

public final class BttpAccountBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView accountHandle;

  @NonNull
  public final ImageView accountImage;

  @NonNull
  public final TextView accountType;

  @NonNull
  public final View divider;

  @NonNull
  public final SwitchMaterial enabledSwitch;

  @NonNull
  public final ImageView socialProfileTypeImageView;

  /**
   * Stores the views exactly as bind passes them. The two ImageView and two TextView parameters
   * can be swapped without a compile error, so the argument order must match the field each view
   * belongs to.
   */
  private BttpAccountBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView accountHandle,
      @NonNull ImageView accountImage, @NonNull TextView accountType, @NonNull View divider,
      @NonNull SwitchMaterial enabledSwitch, @NonNull ImageView socialProfileTypeImageView) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.accountHandle = accountHandle;
    this.accountImage = accountImage;
    this.accountType = accountType;
    this.divider = divider;
    this.enabledSwitch = enabledSwitch;
    this.socialProfileTypeImageView = socialProfileTypeImageView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static BttpAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BttpAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching. Attaching, when asked for, is done by addView, so bind always runs on the
    // inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bttp_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BttpAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when children are also missing.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.account_handle;
      TextView accountHandle = ViewBindings.findChildViewById(rootView, id);
      if (accountHandle == null) {
        break missingId;
      }

      id = R.id.account_image;
      ImageView accountImage = ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.account_type;
      TextView accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.enabled;
      SwitchMaterial enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.social_profile_type_image_view;
      ImageView socialProfileTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileTypeImageView == null) {
        break missingId;
      }

      return new BttpAccountBinding((ConstraintLayout) rootView, containerLayout, accountHandle,
          accountImage, accountType, divider, enabledSwitch, socialProfileTypeImageView);
    }
    // getResourceName turns the last id set before the break into a name of the form
    // package:id/entry; for example, it ends in id/divider when only the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
