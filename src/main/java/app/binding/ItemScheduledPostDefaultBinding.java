/*
 * Binds the item_scheduled_post_default layout, a LinearLayout root holding a thumbnail, five
 * included sub-layouts, a section title, containers, a caption and a schedule time. inflate builds
 * the tree and hands it to bind, which looks up each child in order. For the included layouts,
 * bind finds the include's root view and passes it to that layout's own binding class, storing the
 * returned binding rather than the view. The first lookup that returns null ends the work with a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ItemScheduledPostDefaultBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView mediaThumbnail;

  /**
   * Holds a nested binding, not a View; its views are reached through that object's own fields.
   */
  @NonNull
  public final ImageOnlyBinding includePinCarousel;

  @NonNull
  public final ProfileImageBinding includePinLock;

  @NonNull
  public final PinNotificationContainerBinding includePinNotificationContainer;

  @NonNull
  public final PinReelBinding includePinReel;

  @NonNull
  public final ImageViewBinding includePinVideo;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final RelativeLayout thumbnailContainer;

  /**
   * A RelativeLayout child found under R.id.root_view; it is a separate view from the LinearLayout
   * returned by getRootView.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView scheduleTime;

  private ItemScheduledPostDefaultBinding(@NonNull LinearLayout root,
      @NonNull ImageView mediaThumbnail, @NonNull ImageOnlyBinding includePinCarousel,
      @NonNull ProfileImageBinding includePinLock,
      @NonNull PinNotificationContainerBinding includePinNotificationContainer,
      @NonNull PinReelBinding includePinReel, @NonNull ImageViewBinding includePinVideo,
      @NonNull TextView sectionTitle, @NonNull RelativeLayout thumbnailContainer,
      @NonNull RelativeLayout rootContainer, @NonNull TextView caption,
      @NonNull TextView scheduleTime) {
    this.root = root;
    this.mediaThumbnail = mediaThumbnail;
    this.includePinCarousel = includePinCarousel;
    this.includePinLock = includePinLock;
    this.includePinNotificationContainer = includePinNotificationContainer;
    this.includePinReel = includePinReel;
    this.includePinVideo = includePinVideo;
    this.sectionTitle = sectionTitle;
    this.thumbnailContainer = thumbnailContainer;
    this.rootContainer = rootContainer;
    this.caption = caption;
    this.scheduleTime = scheduleTime;
  }

  @NonNull
  public LinearLayout getRootView() {
    return root;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemScheduledPostDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the LinearLayout root is returned, then attaches it by hand only when
    // asked.
    View root = inflater.inflate(R.layout.item_scheduled_post_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduledPostDefaultBinding bind(@NonNull View rootView) {
    // A missing required child ends in an exception naming its id.
    int id;
    missingId: {
      // id is set before every lookup so the throw reports the view that was not found.
      id = R.id.image_view_media_thumbnail;
      ImageView mediaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (mediaThumbnail == null) {
        break missingId;
      }

      id = R.id.include_pin_carousel;
      // Looked up as a plain View because only the include's root is needed here; its type is left
      // to the nested binding.
      View includePinCarousel = ViewBindings.findChildViewById(rootView, id);
      if (includePinCarousel == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; any exception it
      // throws propagates out of this bind uncaught.
      ImageOnlyBinding binding_includePinCarousel = ImageOnlyBinding.bind(includePinCarousel);

      id = R.id.include_pin_lock;
      View includePinLock = ViewBindings.findChildViewById(rootView, id);
      if (includePinLock == null) {
        break missingId;
      }
      ProfileImageBinding binding_includePinLock = ProfileImageBinding.bind(includePinLock);

      id = R.id.include_pin_notification_container;
      View includePinNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (includePinNotificationContainer == null) {
        break missingId;
      }
      PinNotificationContainerBinding binding_includePinNotificationContainer =
          PinNotificationContainerBinding.bind(includePinNotificationContainer);

      id = R.id.include_pin_reel;
      View includePinReel = ViewBindings.findChildViewById(rootView, id);
      if (includePinReel == null) {
        break missingId;
      }
      PinReelBinding binding_includePinReel = PinReelBinding.bind(includePinReel);

      id = R.id.include_pin_video;
      View includePinVideo = ViewBindings.findChildViewById(rootView, id);
      if (includePinVideo == null) {
        break missingId;
      }
      // After this, all five includes are bound; a missing include stops binding before any later
      // plain view is checked.
      ImageViewBinding binding_includePinVideo = ImageViewBinding.bind(includePinVideo);

      id = R.id.item_section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.relative_layout_thumbnail;
      RelativeLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.root_view;
      RelativeLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.text_view_caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.text_view_schedule_time;
      TextView scheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTime == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven child lookups succeed, and the nested
      // bindings, not the include views, go into the constructor.
      return new ItemScheduledPostDefaultBinding((LinearLayout) rootView, mediaThumbnail,
          binding_includePinCarousel, binding_includePinLock, binding_includePinNotificationContainer,
          binding_includePinReel, binding_includePinVideo, sectionTitle, thumbnailContainer,
          rootContainer, caption, scheduleTime);
    }
    // For example, if text_view_caption is missing, every earlier lookup has passed, id equals
    // R.id.text_view_caption, and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
