/*
 * Typed view holder for the merge_input_link_url layout: a TextInputLayout and an
 * AppCompatEditText under a CoordinatorLayout root. inflate uses no parent or the given one for
 * layout params, then bind resolves both IDs and throws naming the first absent one, so a returned
 * instance has both fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;

import me.draviza.latergramme.R;

public final class MergeInputLinkUrlBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatEditText editTextLinkUrl;

  @NonNull
  public final TextInputLayout inputLayoutLinkUrl;

  private MergeInputLinkUrlBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText editTextLinkUrl, @NonNull TextInputLayout inputLayoutLinkUrl) {
    this.rootView = rootView;
    this.editTextLinkUrl = editTextLinkUrl;
    this.inputLayoutLinkUrl = inputLayoutLinkUrl;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static MergeInputLinkUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeInputLinkUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true the root is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.merge_input_link_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeInputLinkUrlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText_link_url;
      // The edit text is looked up before its input layout, so with both missing only
      // editText_link_url is reported.
      AppCompatEditText editTextLinkUrl = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editTextLinkUrl == null) {
        break missingId;
      }

      id = R.id.input_layout_link_url;
      TextInputLayout inputLayoutLinkUrl = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLinkUrl == null) {
        break missingId;
      }

      // The root cast needs a CoordinatorLayout at the top of the layout.
      return new MergeInputLinkUrlBinding((CoordinatorLayout) rootView, editTextLinkUrl,
          inputLayoutLinkUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
