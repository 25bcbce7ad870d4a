/*
 * Binds the activity_connect_facebook layout, a FrameLayout root holding one fragment container,
 * into a typed holder. Callers get an instance from inflate, which builds the views, or from bind,
 * which wraps views that already exist. Both paths end in bind, which looks the container up by ID
 * and throws at once if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ConnectFacebookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView connectFacebookNavFragment;

  private ConnectFacebookBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView connectFacebookNavFragment) {
    this.rootView = rootView;
    this.connectFacebookNavFragment = connectFacebookNavFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to take layout params from, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root gets matching layout params. Attaching is done by
    // hand below, so this returns the layout root rather than the parent. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_connect_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectFacebookBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.connectFacebookNavFragment;
      FragmentContainerView connectFacebookNavFragment = ViewBindings.findChildViewById(rootView, id);
      if (connectFacebookNavFragment == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A root that is not a FrameLayout raises
      // ClassCastException here.
      return new ConnectFacebookBinding((FrameLayout) rootView, connectFacebookNavFragment);
    }
    // id still holds the ID that failed, so the message names it in Resources' package:type/entry
    // form, for example "Missing required view with ID: <package>:id/connectFacebookNavFragment".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
