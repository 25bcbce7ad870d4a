/*
 * Binds the fragment_edit_posted_media_linkinbio_url layout, a ConstraintLayout with a clear icon,
 * an editable text field and a title. inflate builds the tree and passes its root to bind, which
 * resolves the three children in order and fails on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class FragmentEditPostedMediaLinkinbioUrlBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView clearLinkInBio;

  @NonNull
  public final EditText editLinkInBio;

  @NonNull
  public final TextView linkInBioTitle;

  private FragmentEditPostedMediaLinkinbioUrlBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView clearLinkInBio, @NonNull EditText editLinkInBio,
      @NonNull TextView linkInBioTitle) {
    this.root = root;
    this.clearLinkInBio = clearLinkInBio;
    this.editLinkInBio = editLinkInBio;
    this.linkInBioTitle = linkInBioTitle;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return root;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * There is no parentless overload, so callers always supply a parent argument, which may be null
   * when attachToParent is false.
   */
  @NonNull
  public static FragmentEditPostedMediaLinkinbioUrlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_edit_posted_media_linkinbio_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPostedMediaLinkinbioUrlBinding bind(@NonNull View rootView) {
    // A missing required child ends in an exception naming its id.
    int id;
    missingId: {
      // Lookups run clear, edit, title; the first null one breaks out with id pointing at it.
      id = R.id.clear_linkinbio;
      ImageView clearLinkInBio = ViewBindings.findChildViewById(rootView, id);
      if (clearLinkInBio == null) {
        break missingId;
      }

      id = R.id.edit_linkinbio;
      EditText editLinkInBio = ViewBindings.findChildViewById(rootView, id);
      if (editLinkInBio == null) {
        break missingId;
      }

      id = R.id.linkinbio_title;
      TextView linkInBioTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkInBioTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found, so a root of another type
      // surfaces as ClassCastException only when nothing is missing.
      return new FragmentEditPostedMediaLinkinbioUrlBinding((ConstraintLayout) rootView,
          clearLinkInBio, editLinkInBio, linkInBioTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
