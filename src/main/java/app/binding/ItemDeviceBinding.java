/*
 * Wraps a layout whose root is a single TextView, so there are no child lookups. bind only checks
 * for null and casts the root, and inflate uses the same detached-inflate-then-attach path as the
 * other bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.draviza.latergramme.R;

public final class ItemDeviceBinding {
  @NonNull
  private final TextView rootView;

  private ItemDeviceBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // A runtime guard for callers that pass null despite the annotation. A root that is not a
    // TextView passes this check and fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDeviceBinding((TextView) rootView);
  }
}
