/*
 * Binds the layout R.layout.bottom_sheet_help, whose name differs from this class's name, under a
 * ConstraintLayout root. The layout shows two buttons for contacting support and opening help
 * docs, a label and a description text. inflate creates the tree and bind finds the four children
 * by id, throwing a NullPointerException that names the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class HelpBottomSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button contactSupportButton;

  /**
   * Found under help_description_textview; the field name and the id are spelled differently.
   */
  @NonNull
  public final TextView helpDescriptionTextView;

  @NonNull
  public final Button helpDocsButton;

  @NonNull
  public final TextView helpLabel;

  private HelpBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button contactSupportButton, @NonNull TextView helpDescriptionTextView,
      @NonNull Button helpDocsButton, @NonNull TextView helpLabel) {
    this.rootView = rootView;
    this.contactSupportButton = contactSupportButton;
    this.helpDescriptionTextView = helpDescriptionTextView;
    this.helpDocsButton = helpDocsButton;
    this.helpLabel = helpLabel;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static HelpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root comes back; a parent passed with attachToParent
    // true receives it through addView, and must not be null then.
    View root = inflater.inflate(R.layout.bottom_sheet_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBottomSheetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on the first miss, id names it in the error.
    int id;
    missingId: {
      // Lookups run in field order; if contact_support_button is missing, the other three are
      // never searched.
      id = R.id.contact_support_button;
      Button contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.help_description_textview;
      TextView helpDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.help_docs_button;
      Button helpDocsButton = ViewBindings.findChildViewById(rootView, id);
      if (helpDocsButton == null) {
        break missingId;
      }

      id = R.id.help_label;
      TextView helpLabel = ViewBindings.findChildViewById(rootView, id);
      if (helpLabel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new HelpBottomSheetBinding((ConstraintLayout) rootView, contactSupportButton,
          helpDescriptionTextView, helpDocsButton, helpLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
