/*
 * Binds the video viewing screen layout, rooted in a ConstraintLayout, to typed references for its
 * app bar, toolbar and VideoView. inflate builds the layout and calls bind, which looks up the
 * required ids in order and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import me.draviza.latergramme.R;

public final class VideoViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by an id lookup.
   */
  public final ConstraintLayout constraintLayout;

  public final MaterialToolbar toolbar;

  public final VideoView videoView;

  private VideoViewBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      ConstraintLayout constraintLayout, MaterialToolbar toolbar,
      VideoView videoView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.toolbar = toolbar;
    this.videoView = videoView;
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static VideoViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the view is added by
   * parent.addView.
   */
  public static VideoViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoViewBinding bind(View rootView) {
    // The id of the last lookup names the missing view when one is not found.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // This cast runs between the app bar and toolbar lookups, so a root of another type throws
      // ClassCastException before toolbar and video_view are checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new VideoViewBinding((ConstraintLayout) rootView, appBarLayout, constraintLayout,
          toolbar, videoView);
    }
    // id still holds the failed lookup, for example video_view when only the VideoView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
