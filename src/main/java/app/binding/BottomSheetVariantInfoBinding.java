/*
 * Wraps the bottom_sheet_variant_info layout with one typed field per required view, so callers
 * reach the button, icons and texts without their own id lookups. inflate builds the view tree,
 * optionally attaches it, then hands the root to bind. bind looks up each id in a fixed order and
 * either returns the filled holder or throws naming the first id it could not find. The root must
 * be a ConstraintLayout, which also serves as contentLayout.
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
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class BottomSheetVariantInfoBinding {
  /**
   * The inflated root, exposed through getRootLayout and getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView infoDetailIcon1;

  @NonNull
  public final ImageView infoDetailIcon2;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView infoDetailText1;

  @NonNull
  public final TextView infoDetailText2;

  @NonNull
  public final TextView infoDetailText3;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView subInfoText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View headerIndicator;

  private BottomSheetVariantInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button okButton, @NonNull ImageView infoDetailIcon1,
      @NonNull ImageView infoDetailIcon2, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView infoDetailText1, @NonNull TextView infoDetailText2,
      @NonNull TextView infoDetailText3, @NonNull TextView infoText, @NonNull TextView subInfoText,
      @NonNull TextView titleText, @NonNull View headerIndicator) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.infoDetailIcon1 = infoDetailIcon1;
    this.infoDetailIcon2 = infoDetailIcon2;
    this.contentLayout = contentLayout;
    this.infoDetailText1 = infoDetailText1;
    this.infoDetailText2 = infoDetailText2;
    this.infoDetailText3 = infoDetailText3;
    this.infoText = infoText;
    this.subInfoText = subInfoText;
    this.titleText = titleText;
    this.headerIndicator = headerIndicator;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static BottomSheetVariantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's layout parameters apply to the
    // root. If attachToParent is true, parent must be non-null, or addView on null throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_variant_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path, attached or not, ends in bind, so a layout missing a required id fails here.
    return bind(root);
  }

  @NonNull
  public static BottomSheetVariantInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found. For example, if ivInfoDetail2 is absent, the two earlier lookups succeed, the third
      // breaks, and the message carries the full resource name of ivInfoDetail2.
      id = R.id.btnOK;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ivInfoDetail1;
      ImageView infoDetailIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailIcon1 == null) {
        break missingId;
      }

      id = R.id.ivInfoDetail2;
      ImageView infoDetailIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailIcon2 == null) {
        break missingId;
      }

      // The root itself is used rather than a lookup, because the child search covers descendants
      // of rootView, not the view passed in. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tvInfoDetail1;
      TextView infoDetailText1 = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailText1 == null) {
        break missingId;
      }

      id = R.id.tvInfoDetail2;
      TextView infoDetailText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailText2 == null) {
        break missingId;
      }

      id = R.id.tvInfoDetail3;
      TextView infoDetailText3 = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailText3 == null) {
        break missingId;
      }

      id = R.id.tvInfoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tvSubInfo;
      TextView subInfoText = ViewBindings.findChildViewById(rootView, id);
      if (subInfoText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_header_indicator;
      View headerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicator == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new BottomSheetVariantInfoBinding((ConstraintLayout) rootView, okButton, infoDetailIcon1,
          infoDetailIcon2, contentLayout, infoDetailText1, infoDetailText2, infoDetailText3,
          infoText, subInfoText, titleText, headerIndicator);
    }
    // getResourceName gives the qualified package:type/entry form, which makes the failing layout
    // id easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
