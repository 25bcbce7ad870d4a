/*
 * Binds the item_media_error layout, a ConstraintLayout root with two TextViews, and offers
 * inflate overloads that end in bind. The one-argument inflate forwards a null parent and false,
 * so the item is created detached and without parent layout parameters; bind then checks both
 * views before construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class MediaErrorItemBinding {
  private final ConstraintLayout root;

  public final TextView tvErrorDetail;

  public final TextView tvNumberErrorItem;

  private MediaErrorItemBinding(
      @NonNull ConstraintLayout root,
      @NonNull TextView tvErrorDetail,
      @NonNull TextView tvNumberErrorItem) {
    this.root = root;
    this.tvErrorDetail = tvErrorDetail;
    this.tvNumberErrorItem = tvNumberErrorItem;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static MediaErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_media_error, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MediaErrorItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when a break leaves this block the variable names the
    // view that was absent; for example, a layout lacking tv_number_error_item passes the first
    // check and reports that id.
    missingId: {
      id = R.id.tv_error_detail;
      TextView tvErrorDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDetail == null) {
        break missingId;
      }

      id = R.id.tv_number_error_item;
      TextView tvNumberErrorItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberErrorItem == null) {
        break missingId;
      }

      return new MediaErrorItemBinding((ConstraintLayout) rootView, tvErrorDetail,
          tvNumberErrorItem);
    }
    // getResourceName turns the numeric id into its resource name for the message; the
    // NullPointerException stops callers from ever receiving a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
