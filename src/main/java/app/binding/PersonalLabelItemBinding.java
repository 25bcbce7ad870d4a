/*
 * Binds a label row: a FrameLayout root holding a selection checkbox and a title text. inflate
 * creates it from item_personal_label and hands the root to bind. bind finds the two children in
 * order and throws naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class PersonalLabelItemBinding {
  private final FrameLayout rootView;

  public final CheckBox checkBoxLabelSelection;

  public final TextView textViewLabelTitle;

  private PersonalLabelItemBinding(FrameLayout rootView, CheckBox checkBoxLabelSelection,
      TextView textViewLabelTitle) {
    this.rootView = rootView;
    this.checkBoxLabelSelection = checkBoxLabelSelection;
    this.textViewLabelTitle = textViewLabelTitle;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static PersonalLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. parent only supplies layout params, and it needs to be
    // non-null only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_personal_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalLabelItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The break keeps id pointing at the failed lookup, so if both children are missing the
    // message names check_box_label_selection.
    missingId: {
      id = R.id.check_box_label_selection;
      CheckBox checkBoxLabelSelection = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLabelSelection == null) {
        break missingId;
      }

      id = R.id.text_view_label_title;
      TextView textViewLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelTitle == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both children are found. A root of another type
      // fails here with ClassCastException.
      return new PersonalLabelItemBinding((FrameLayout) rootView, checkBoxLabelSelection,
          textViewLabelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
