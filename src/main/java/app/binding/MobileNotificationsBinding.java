/*
 * Binds the mobile notifications screen layout, rooted in a CoordinatorLayout, to typed references
 * for its app bar, toolbar and body container. inflate builds the layout and calls bind, which
 * checks the required ids in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import me.draviza.latergramme.R;

public final class MobileNotificationsBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final FrameLayout containerBody;

  public final CoordinatorLayout coordinatorLayout;

  public final MaterialToolbar toolbar;

  private MobileNotificationsBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, FrameLayout containerBody,
      CoordinatorLayout coordinatorLayout, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.containerBody = containerBody;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached for the caller to place.
   */
  public static MobileNotificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because the view is added with
   * parent.addView after inflation.
   */
  public static MobileNotificationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mobile_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MobileNotificationsBinding bind(View rootView) {
    // The id of the last lookup names the missing view when one is not found.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.container_body;
      FrameLayout containerBody = ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      // coordinatorLayout is the root cast, so it and rootView are the same object. This cast runs
      // before the toolbar lookup, so a wrong root type is reported even when toolbar is also
      // missing.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MobileNotificationsBinding((CoordinatorLayout) rootView, appBarLayout,
          containerBody, coordinatorLayout, toolbar);
    }
    // id holds whichever lookup returned null, one of app_bar_layout, container_body or toolbar,
    // and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
