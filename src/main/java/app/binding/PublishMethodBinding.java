/*
 * Binds an activity layout with a collapsing app bar and its toolbar, two PublishMethodButton
 * views, and a devices header with its list, under a CoordinatorLayout root. inflate builds the
 * layout and passes its root to bind, which resolves seven children by ID in a fixed order.
 * Construction happens only after every lookup succeeds, so each public field is non-null on any
 * returned holder. Otherwise, the first missing ID is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import me.draviza.latergramme.R;
import me.draviza.latergramme.mvvm.sytaro.publishmethod.view.PublishMethodButton;
import androidx.viewbinding.ViewBindings;

public final class PublishMethodBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * bind casts to this custom view class, so the layout element with this ID must be that class or
   * a subclass.
   */
  @NonNull
  public final PublishMethodButton autoPublishButton;

  @NonNull
  public final PublishMethodButton manualPublishButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final TextView devicesHeader;

  @NonNull
  public final RecyclerView devicesRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private PublishMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull PublishMethodButton autoPublishButton,
      @NonNull PublishMethodButton manualPublishButton,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull TextView devicesHeader,
      @NonNull RecyclerView devicesRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.autoPublishButton = autoPublishButton;
    this.manualPublishButton = manualPublishButton;
    this.collapsingLayout = collapsingLayout;
    this.devicesHeader = devicesHeader;
    this.devicesRecyclerView = devicesRecyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * This inflates with no parent and no attachment, so the returned root has no parent until the
   * caller adds it.
   */
  @NonNull
  public static PublishMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_publish_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishMethodBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // The order of these seven lookups decides which ID the error names when more than one view
      // is absent; app_bar_layout comes first.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_auto_publish;
      PublishMethodButton autoPublishButton = (PublishMethodButton) ViewBindings.findChildViewById(rootView, id);
      if (autoPublishButton == null) {
        break missingId;
      }

      id = R.id.button_manual_publish;
      PublishMethodButton manualPublishButton = (PublishMethodButton) ViewBindings.findChildViewById(rootView, id);
      if (manualPublishButton == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.devices_header;
      TextView devicesHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (devicesHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view_devices;
      RecyclerView devicesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (devicesRecyclerView == null) {
        break missingId;
      }

      // R.id.toolbar is also used by other layouts in this package. findChildViewById searches
      // under this root only, so the match comes from this layout.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two arguments of the same
      // type, such as the two publish buttons, would still compile.
      return new PublishMethodBinding((CoordinatorLayout) rootView, appBarLayout,
          autoPublishButton, manualPublishButton, collapsingLayout, devicesHeader,
          devicesRecyclerView, toolbar);
    }
    // id holds the value set just before the failed lookup, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
