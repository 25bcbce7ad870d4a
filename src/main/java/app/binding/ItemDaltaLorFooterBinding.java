/*
 * Binds item_ai_caption_footer, a layout with no required children, so the binding holds only its
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.draviza.latergramme.R;

public final class ItemDaltaLorFooterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemDaltaLorFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ItemDaltaLorFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params that match the parent without attaching it.
    View root = inflater.inflate(R.layout.item_ai_caption_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDaltaLorFooterBinding bind(@NonNull View rootView) {
    // There are no child ids to check here, so the only guard is a null root, reported with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a ConstraintLayout.
    return new ItemDaltaLorFooterBinding((ConstraintLayout) rootView);
  }
}
