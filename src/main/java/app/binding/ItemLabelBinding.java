/*
 * Typed view holder for the fragment_item_label layout, giving a CheckBox, an ImageView and a
 * TextView under a ConstraintLayout root. inflate produces the tree and bind resolves the three
 * IDs in order, throwing for the first one absent, so every field of a returned instance is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.draviza.latergramme.R;

public final class ItemLabelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageButtonVertMenu;

  @NonNull
  public final TextView labelText;

  private ItemLabelBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView imageButtonVertMenu, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageButtonVertMenu = imageButtonVertMenu;
    this.labelText = labelText;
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
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params while attachment is done by hand below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    int id;
    // The IDs differ from the field names: checkbox_label fills checkBox and textview_label fills
    // labelText. A missing checkbox_label is reported even if the other two are missing as well.
    missingId: {
      id = R.id.checkbox_label;
      CheckBox checkBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.image_button_vert_menu;
      ImageView imageButtonVertMenu = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageButtonVertMenu == null) {
        break missingId;
      }

      id = R.id.textview_label;
      TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ItemLabelBinding((ConstraintLayout) rootView, checkBox, imageButtonVertMenu,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name of the ID left in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
