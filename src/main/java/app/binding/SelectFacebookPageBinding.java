/*
 * Binds a fragment layout with a guideline, two texts, a list, an image and a toolbar, all
 * children of a ConstraintLayout root. inflate creates the layout and calls bind, which tries the
 * six IDs in turn and builds the holder only once all are found. A missing view stops the search
 * at once and raises a NullPointerException with its resource name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import me.draviza.latergramme.R;
import androidx.viewbinding.ViewBindings;

public final class SelectFacebookPageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout positioning helper with no visible content. bind still requires it,
   * so deleting it from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialToolbar toolbar;

  private SelectFacebookPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView descriptionText,
      @NonNull TextView headingText, @NonNull RecyclerView recyclerView, @NonNull ImageView image,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.descriptionText = descriptionText;
    this.headingText = headingText;
    this.recyclerView = recyclerView;
    this.image = image;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * When attachToParent is true, the root is added to parent by hand after inflation. With a null
   * parent that step throws, so pass false when no parent is known.
   */
  @NonNull
  public static SelectFacebookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_facebook_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFacebookPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // guideline7 is looked up first, so it is the ID named when the layout lacks both it and any
      // later view.
      id = R.id.guideline7;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.select_facebook_page_description_text_view;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.select_facebook_page_heading_text_view;
      TextView headingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.select_facebook_page_list_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_fb_page_image_view;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view is cast to MaterialToolbar, so a plain Toolbar under this ID would fail with
      // ClassCastException rather than the missing-view error.
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SelectFacebookPageBinding((ConstraintLayout) rootView, guideline, descriptionText,
          headingText, recyclerView, image, toolbar);
    }
    // The message joins the fixed prefix with the full resource name, for example a string ending
    // in id/toolbar when the toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
