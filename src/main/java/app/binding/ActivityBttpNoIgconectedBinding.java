/*
 * Holds typed references to the views of an activity layout whose root is a ConstraintLayout: a
 * logo image, a button, a subtitle, a title and a toolbar. Both inflate overloads build the view
 * tree and pass it to bind, which finds each required child by id and only then calls the private
 * constructor. bind also accepts a tree inflated elsewhere. A missing child ends binding with a
 * NullPointerException naming its id, so a caller gets either a complete holder or an exception.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ActivityBttpNoIgconectedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bttpLogo;

  @NonNull
  public final Button goToCyviNia;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and by then every field has been checked
   * for null.
   */
  private ActivityBttpNoIgconectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bttpLogo, @NonNull Button goToCyviNia, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bttpLogo = bttpLogo;
    this.goToCyviNia = goToCyviNia;
    this.subTitle = subTitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView, typed as a plain View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityBttpNoIgconectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBttpNoIgconectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs; parent still supplies layout params. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_bttp_no_igconected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBttpNoIgconectedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on the first miss, id names it in the error.
    int id;
    missingId: {
      id = R.id.bttp_logo;
      ImageView bttpLogo = ViewBindings.findChildViewById(rootView, id);
      if (bttpLogo == null) {
        break missingId;
      }

      id = R.id.go_to_social_sets;
      Button goToCyviNia = ViewBindings.findChildViewById(rootView, id);
      if (goToCyviNia == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The title id comes from a different R class than the other ids, so the layout's title view
      // must use that id.
      id = com.ralbelia.android.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBttpNoIgconectedBinding((ConstraintLayout) rootView, bttpLogo,
          goToCyviNia, subTitle, title, toolbar);
    }
    // Reached only through a break, so id still holds the lookup that returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
