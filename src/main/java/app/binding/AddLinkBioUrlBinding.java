/*
 * Holds typed references to the clear button and the link URL field of the
 * activity_add_linkin_bio_url layout, whose root is a CoordinatorLayout. Both inflate overloads
 * end in bind, which looks up each child by id and throws, naming the first id it cannot find. The
 * private constructor is reached only once both views exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class AddLinkBioUrlBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView buttonClear;

  @NonNull
  public final EditText editTextLinkUrl;

  private AddLinkBioUrlBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView buttonClear, @NonNull EditText editTextLinkUrl) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.editTextLinkUrl = editTextLinkUrl;
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static AddLinkBioUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddLinkBioUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach stays
    // false, so the call returns the layout root and not the parent. Attaching is then done by
    // hand below, which means bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.activity_add_linkin_bio_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddLinkBioUrlBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.button_clear;
      ImageView buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.edit_text_link_url;
      EditText editTextLinkUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextLinkUrl == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new AddLinkBioUrlBinding((CoordinatorLayout) rootView, buttonClear, editTextLinkUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
