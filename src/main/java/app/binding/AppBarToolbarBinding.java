/*
 * Binds an existing app bar whose toolbar child is looked up by id. There is no inflate method, so
 * callers must already hold the inflated AppBarLayout and pass it to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import me.draviza.latergramme.R;

/** Binding for an app bar layout holding a toolbar. */
public final class AppBarToolbarBinding {
  private final AppBarLayout root;

  /**
   * Same object as root; bind casts rootView once for each.
   */
  public final AppBarLayout appBar;

  public final Toolbar toolbar;

  private AppBarToolbarBinding(
      @NonNull AppBarLayout root,
      @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public AppBarLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static AppBarToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A rootView that is not an AppBarLayout throws ClassCastException here, before any id
      // lookup, so it never reaches the missing-view message.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarToolbarBinding(
          (AppBarLayout) rootView,
          appBar,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
