/*
 * Wraps the views of R.layout.fragment_post_video_instagram, whose root is a RelativeLayout. The
 * child views are a share button, a play ImageView, a post ImageView, a bottom LinearLayout and a
 * caption TextView. The single inflate method builds the tree and hands it to bind. bind finds
 * each view by ID and throws a NullPointerException naming the first one missing, so a binding
 * that is returned holds all five.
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

public final class FragmentPostVideoInstagramBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final ImageView postImageView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView captionTextView;

  private FragmentPostVideoInstagramBinding(@NonNull RelativeLayout rootView,
      @NonNull Button shareButton, @NonNull ImageView playImageView,
      @NonNull ImageView postImageView, @NonNull LinearLayout bottomLayout,
      @NonNull TextView captionTextView) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.playImageView = playImageView;
    this.postImageView = postImageView;
    this.bottomLayout = bottomLayout;
    this.captionTextView = captionTextView;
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
  public static FragmentPostVideoInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached. The addView below attaches it
    // only when asked, and it then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_post_video_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostVideoInstagramBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first, so a break leaves id naming the failed view. For
    // example, if the share button and play image are found but the post image is not, id ends as
    // R.id.imageview_post.
    missingId: {
      id = R.id.button_share_post;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.imageview_play;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.imageview_post;
      ImageView postImageView = ViewBindings.findChildViewById(rootView, id);
      if (postImageView == null) {
        break missingId;
      }

      id = R.id.linear_layout_bottom;
      // The type on the left decides the type of the view returned. A view with this ID that is
      // not a LinearLayout fails at run time.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.textview_caption;
      TextView captionTextView = ViewBindings.findChildViewById(rootView, id);
      if (captionTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a RelativeLayout.
      return new FragmentPostVideoInstagramBinding((RelativeLayout) rootView, shareButton,
          playImageView, postImageView, bottomLayout, captionTextView);
    }
    // The message ends with the "package:id/entry" name of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
