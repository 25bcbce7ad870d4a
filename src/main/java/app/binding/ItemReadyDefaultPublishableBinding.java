/*
 * Binds a list item layout with a RelativeLayout root: a post-now button, a thumbnail image inside
 * its own RelativeLayout, three included pin layouts for carousel, reel and video, a main content
 * LinearLayout and text views for description and schedule time. bind finds each child in field
 * order, wraps each include in its own binding as soon as it is found, and reuses the root itself
 * as rootLayout. The first missing id throws a NullPointerException naming it, discarding anything
 * already bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ItemReadyDefaultPublishableBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonPostNow;

  @NonNull
  public final ImageView imageViewThumbnail;

  /**
   * This and the next two fields are nested bindings for included layouts, so their inner views
   * are reached through them.
   */
  @NonNull
  public final PinCarouselBinding includePinCarousel;

  @NonNull
  public final PinReelBinding includePinReel;

  @NonNull
  public final PinVideoBinding includePinVideo;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final RelativeLayout relativeLayoutThumbnail;

  /**
   * The same object as the root view, exposed as a public field typed RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewScheduleTime;

  private ItemReadyDefaultPublishableBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonPostNow, @NonNull ImageView imageViewThumbnail,
      @NonNull PinCarouselBinding includePinCarousel, @NonNull PinReelBinding includePinReel,
      @NonNull PinVideoBinding includePinVideo, @NonNull LinearLayout mainContent,
      @NonNull RelativeLayout relativeLayoutThumbnail, @NonNull RelativeLayout rootLayout,
      @NonNull TextView textViewDescription, @NonNull TextView textViewScheduleTime) {
    this.rootView = rootView;
    this.buttonPostNow = buttonPostNow;
    this.imageViewThumbnail = imageViewThumbnail;
    this.includePinCarousel = includePinCarousel;
    this.includePinReel = includePinReel;
    this.includePinVideo = includePinVideo;
    this.mainContent = mainContent;
    this.relativeLayoutThumbnail = relativeLayoutThumbnail;
    this.rootLayout = rootLayout;
    this.textViewDescription = textViewDescription;
    this.textViewScheduleTime = textViewScheduleTime;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemReadyDefaultPublishableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the item's root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ready_default_publishable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadyDefaultPublishableBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on the first miss, id names it in the error.
    int id;
    missingId: {
      id = R.id.button_post_now;
      Button buttonPostNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostNow == null) {
        break missingId;
      }

      id = R.id.image_view_thumbnail;
      ImageView imageViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumbnail == null) {
        break missingId;
      }

      id = R.id.include_pin_carousel;
      // Found as a plain View and only then handed to its own binding's bind.
      View includePinCarousel = ViewBindings.findChildViewById(rootView, id);
      if (includePinCarousel == null) {
        break missingId;
      }
      PinCarouselBinding binding_includePinCarousel = PinCarouselBinding.bind(includePinCarousel);

      id = R.id.include_pin_reel;
      // If include_pin_reel is missing, the carousel binding built just before is discarded and
      // the message names include_pin_reel.
      View includePinReel = ViewBindings.findChildViewById(rootView, id);
      if (includePinReel == null) {
        break missingId;
      }
      // PinReelBinding.bind casts the found view to ImageView, so the included reel layout must
      // have an ImageView at its root or this throws ClassCastException.
      PinReelBinding binding_includePinReel = PinReelBinding.bind(includePinReel);

      id = R.id.include_pin_video;
      View includePinVideo = ViewBindings.findChildViewById(rootView, id);
      if (includePinVideo == null) {
        break missingId;
      }
      PinVideoBinding binding_includePinVideo = PinVideoBinding.bind(includePinVideo);

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.relative_layout_thumbnail;
      RelativeLayout relativeLayoutThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutThumbnail == null) {
        break missingId;
      }

      // Taken from the root directly with no lookup, so it can never be the missing id; the cast
      // fails if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_schedule_time;
      TextView textViewScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewScheduleTime == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rootLayout.
      return new ItemReadyDefaultPublishableBinding((RelativeLayout) rootView, buttonPostNow,
          imageViewThumbnail, binding_includePinCarousel, binding_includePinReel,
          binding_includePinVideo, mainContent, relativeLayoutThumbnail, rootLayout,
          textViewDescription, textViewScheduleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
