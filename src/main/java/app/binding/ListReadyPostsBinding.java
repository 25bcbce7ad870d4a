/*
 * Holds only the root FrameLayout of a fragment layout, with no child views bound. inflate creates
 * that layout from its resource, optionally adds it to the parent, and passes it to bind, which
 * casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.draviza.latergramme.R;

public final class ListReadyPostsBinding {
  @NonNull
  private final FrameLayout rootView;

  private ListReadyPostsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ListReadyPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_ready_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReadyPostsBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException named rootView before the cast runs. A root
    // that is not a FrameLayout fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListReadyPostsBinding((FrameLayout) rootView);
  }
}
