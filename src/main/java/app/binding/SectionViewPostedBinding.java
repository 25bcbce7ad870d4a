/*
 * Wraps the item_section_view_posted layout, whose FrameLayout root is stored as both rootLayout
 * and containerLayout. bind does no child lookup, so any FrameLayout root binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.draviza.latergramme.R;

public final class SectionViewPostedBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout containerLayout;

  private SectionViewPostedBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static SectionViewPostedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches through addView only on request, and parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.item_section_view_posted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionViewPostedBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout containerLayout = (FrameLayout) rootView;

    return new SectionViewPostedBinding((FrameLayout) rootView, containerLayout);
  }
}
