/*
 * Holds references to the video tutorial screen's views: title and body text, a dismiss button,
 * and a video area made of a container, the VideoView, an overlay, a play icon and a progress bar.
 * inflate creates the layout and passes its NestedScrollView root to bind. bind looks up all eight
 * views in turn and throws a NullPointerException naming the first missing id. Only the progress
 * bar id comes from the core library's R class; the rest come from the app's.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class VideoTutorialBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final FrameLayout controllerOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final VideoView videoView;

  /**
   * Private; only bind constructs it, after every lookup has returned non-null.
   */
  private VideoTutorialBinding(@NonNull NestedScrollView rootView,
      @NonNull Button dismissButton, @NonNull FrameLayout controllerOverlay,
      @NonNull ProgressBar progressBar, @NonNull TextView contentText,
      @NonNull TextView titleText, @NonNull RelativeLayout videoContainer,
      @NonNull ImageView playIcon, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.controllerOverlay = controllerOverlay;
    this.progressBar = progressBar;
    this.contentText = contentText;
    this.titleText = titleText;
    this.videoContainer = videoContainer;
    this.playIcon = playIcon;
    this.videoView = videoView;
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static VideoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind to cast; when attachToParent is true the
    // root is added afterwards, so parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_video_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTutorialBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it on the missing view's id; for example, an
    // absent video_view yields a message ending in id/video_view.
    missingId: {
      id = R.id.button_dismiss;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.controller_overlay;
      FrameLayout controllerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (controllerOverlay == null) {
        break missingId;
      }

      // This id resolves through the core library's R class, so the layout must declare a view
      // with that progress_bar id.
      id = com.ralbelia.android.core.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.video_container;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // A root other than NestedScrollView fails this cast with ClassCastException after all eight
      // lookups pass.
      return new VideoTutorialBinding((NestedScrollView) rootView, dismissButton, controllerOverlay,
          progressBar, contentText, titleText, videoContainer, playIcon, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
