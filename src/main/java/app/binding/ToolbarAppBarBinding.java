/*
 * Gives typed access to an app bar layout and the toolbar inside it. bind treats the root itself
 * as the app bar and looks up only the toolbar by id, throwing a NullPointerException naming that
 * id if it is absent.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarAppBarBinding {

  private final AppBarLayout rootView;

  public final AppBarLayout appBar;

  public final Toolbar toolbar;

  private ToolbarAppBarBinding(final AppBarLayout rootView,
      final AppBarLayout appBar, final Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  public AppBarLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static ToolbarAppBarBinding bind(final View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The app bar is the root view, so it needs no lookup; a root that is not an AppBarLayout
      // throws ClassCastException before any id is checked.
      final AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarAppBarBinding((AppBarLayout) rootView, appBar, toolbar);
    }
    // Only one lookup can fail, so when this runs id is always R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
