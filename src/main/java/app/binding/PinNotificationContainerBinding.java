package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.draviza.latergramme.R;

/**
 * The included notification pin of a scheduled post item.
 */
public final class PinNotificationContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewPinNotification;

  private PinNotificationContainerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewPinNotification) {
    this.rootView = rootView;
    this.imageViewPinNotification = imageViewPinNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinNotificationContainerBinding bind(@NonNull View rootView) {
    // The id of each view is kept in id, so a missing view is named in the exception below.
    int id;
    missingId: {
      id = R.id.image_view_pin_notification;
      ImageView imageViewPinNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPinNotification == null) {
        break missingId;
      }

      return new PinNotificationContainerBinding((FrameLayout) rootView, imageViewPinNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
