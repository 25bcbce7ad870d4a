/*
 * Connects a ListPostedFragment to its RecyclerView and SwipeRefreshLayout, found by id under the
 * source view, and disconnects them again in unbind.
 */
package me.draviza.latergramme.mvvm.viewposted;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public final class ListPostedFragment_ViewBinding implements Unbinder {
  private ListPostedFragment target;

  /**
   * Both views must exist under source; a missing id fails construction rather than leaving a null
   * field.
   */
  public ListPostedFragment_ViewBinding(ListPostedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ListPostedFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
