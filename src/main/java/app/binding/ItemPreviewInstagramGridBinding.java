/*
 * Binds a grid item layout whose root is a CardView: one thumbnail ImageView plus five included
 * pin views, each wrapped in its own binding class by that class's bind. bind finds each include
 * by id, then passes the found view to the nested bind. A missing include is therefore reported
 * here, while a mismatch inside an include surfaces from the nested class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ItemPreviewInstagramGridBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewThumbnail;

  @NonNull
  public final ImageOnlyBinding pinCarousel;

  @NonNull
  public final PinIgtvBinding pinIgtv;

  @NonNull
  public final ImageBinding pinInstagram;

  @NonNull
  public final PinReelBinding pinReels;

  @NonNull
  public final ImageViewBinding pinVideo;

  /**
   * cardView comes last here although it is the second field; bind passes the cast root in both
   * the first and the last position.
   */
  private ItemPreviewInstagramGridBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewThumbnail, @NonNull ImageOnlyBinding pinCarousel,
      @NonNull PinIgtvBinding pinIgtv, @NonNull ImageBinding pinInstagram,
      @NonNull PinReelBinding pinReels, @NonNull ImageViewBinding pinVideo,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewThumbnail = imageViewThumbnail;
    this.pinCarousel = pinCarousel;
    this.pinIgtv = pinIgtv;
    this.pinInstagram = pinInstagram;
    this.pinReels = pinReels;
    this.pinVideo = pinVideo;
  }

  @NonNull
  public CardView getRootCard() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootCard();
  }

  @NonNull
  public static ItemPreviewInstagramGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind receives the card root rather than the parent.
    View root = inflater.inflate(R.layout.item_preview_instagram_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewInstagramGridBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.image_view_thumbnail;
      ImageView imageViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumbnail == null) {
        break missingId;
      }

      id = R.id.pin_carousel;
      // Looked up as a plain View, since only the nested binding needs its concrete type;
      // PinIgtvBinding.bind, for instance, casts its root to ImageView.
      View pinCarousel = ViewBindings.findChildViewById(rootView, id);
      if (pinCarousel == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives a null root from here.
      ImageOnlyBinding binding_pinCarousel = ImageOnlyBinding.bind(pinCarousel);

      id = R.id.pin_igtv;
      View pinIgtv = ViewBindings.findChildViewById(rootView, id);
      if (pinIgtv == null) {
        break missingId;
      }
      PinIgtvBinding binding_pinIgtv = PinIgtvBinding.bind(pinIgtv);

      id = R.id.pin_instagram;
      View pinInstagram = ViewBindings.findChildViewById(rootView, id);
      if (pinInstagram == null) {
        break missingId;
      }
      ImageBinding binding_pinInstagram = ImageBinding.bind(pinInstagram);

      id = R.id.pin_reels;
      View pinReels = ViewBindings.findChildViewById(rootView, id);
      if (pinReels == null) {
        break missingId;
      }
      PinReelBinding binding_pinReels = PinReelBinding.bind(pinReels);

      id = R.id.pin_video;
      View pinVideo = ViewBindings.findChildViewById(rootView, id);
      if (pinVideo == null) {
        break missingId;
      }
      ImageViewBinding binding_pinVideo = ImageViewBinding.bind(pinVideo);

      // Cast only after all lookups succeed; throws ClassCastException if the root is not a
      // CardView.
      CardView cardView = (CardView) rootView;
      return new ItemPreviewInstagramGridBinding(cardView, imageViewThumbnail,
          binding_pinCarousel, binding_pinIgtv, binding_pinInstagram, binding_pinReels,
          binding_pinVideo, cardView);
    }
    // id holds the first id not found, checked in the order thumbnail, carousel, igtv, instagram,
    // reels, video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
