/*
 * Typed view holder for an activity layout. inflate builds the view tree from that layout resource
 * and hands its root to bind, which looks up a fragment container and a toolbar by ID and stores
 * them in final public fields beside the root. bind throws instead of returning a partial holder
 * when either child is missing, so every field is set once construction succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import me.draviza.latergramme.R;
import androidx.viewbinding.ViewBindings;

public final class AutoPublishSetupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navFragment;

  @NonNull
  public final Toolbar toolbar;

  private AutoPublishSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navFragment, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.navFragment = navFragment;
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

  @NonNull
  public static AutoPublishSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPublishSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; the parent, when given, only
    // supplies layout parameters, and attachment happens on the next step instead. With
    // attachToParent true, the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_auto_publish_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPublishSetupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.autopublish_instagram_nav_fragment;
      FragmentContainerView navFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new AutoPublishSetupBinding((ConstraintLayout) rootView, navFragment, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
