/*
 * Binds a video media item layout, rooted in a ConstraintLayout, to its image and text views.
 * inflate creates the layout and calls bind, which requires all six ids in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. The root is cast rather than
 * looked up, so a root of another type fails with ClassCastException at the final construction
 * step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class VideoMediaItemBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivPosition;

  public final ImageView ivRemoveMedia;

  public final ImageView ivVideo;

  public final ImageView ivVideoIcon;

  public final TextView tvPosition;

  /**
   * Found by the video_container id like the other children, unlike the root, which is held
   * separately in rootView.
   */
  public final ConstraintLayout videoContainer;

  private VideoMediaItemBinding(ConstraintLayout rootView, ImageView ivPosition,
      ImageView ivRemoveMedia, ImageView ivVideo,
      ImageView ivVideoIcon, TextView tvPosition,
      ConstraintLayout videoContainer) {
    this.rootView = rootView;
    this.ivPosition = ivPosition;
    this.ivRemoveMedia = ivRemoveMedia;
    this.ivVideo = ivVideo;
    this.ivVideoIcon = ivVideoIcon;
    this.tvPosition = tvPosition;
    this.videoContainer = videoContainer;
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  /**
   * No parent is given, so the item is inflated without container layout parameters and left
   * unattached.
   */
  public static VideoMediaItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the new item is added with
   * parent.addView after inflation.
   */
  public static VideoMediaItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoMediaItemBinding bind(View rootView) {
    // The id of the last lookup names the missing view when one is not found.
    int id;
    // Lookups run in the order below, so with both iv_video and tv_position missing, the message
    // names iv_video.
    missingId: {
      id = R.id.iv_position;
      ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
        break missingId;
      }

      id = R.id.iv_remove_media;
      ImageView ivRemoveMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveMedia == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_icon;
      ImageView ivVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.video_container;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups pass, so any missing id is reported
      // before a wrong root type is.
      return new VideoMediaItemBinding((ConstraintLayout) rootView, ivPosition, ivRemoveMedia,
          ivVideo, ivVideoIcon, tvPosition, videoContainer);
    }
    // Reached only by a break; id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
