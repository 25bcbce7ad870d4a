/*
 * Holds typed references to the views of the activity_video_thumbnail layout, so an activity can
 * reach them without looking them up by id. inflate builds the layout and passes its root to bind.
 * bind finds each required child and throws if any one is absent. The constructor is private, so
 * bind is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbelia.videoThumbs.view.TimelineView;
import com.ralbelia.videoThumbs.view.VideoThumbnailView;
import me.draviza.latergramme.R;

/**
 * View binding for activity_video_thumbnail: the close and save buttons, the video frame, its
 * loading indicator and the timeline.
 */
public final class ActivityVideoThumbnailBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final VideoThumbnailView viewThumbnail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TimelineView timelineView;

  private ActivityVideoThumbnailBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView saveButton, @NonNull VideoThumbnailView viewThumbnail,
      @NonNull ProgressBar progressBar, @NonNull TimelineView timelineView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.viewThumbnail = viewThumbnail;
    this.progressBar = progressBar;
    this.timelineView = timelineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached layout with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent set to false and added by hand. This way bind
    // still receives the layout's own root rather than the parent that an attaching inflate
    // returns.
    View root = inflater.inflate(R.layout.activity_video_thumbnail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoThumbnailBinding bind(@NonNull View rootView) {
    // The id of each view is kept in id, so a missing view is named in the exception below.
    int id;
    // Any failed lookup breaks straight out of this labeled block to the error below, with id
    // still holding the view it was looking for. Only a full set of views reaches the return.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.view_thumbnail;
      VideoThumbnailView viewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (viewThumbnail == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timeline_view;
      TimelineView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityVideoThumbnailBinding((LinearLayout) rootView, closeButton, saveButton,
          viewThumbnail, progressBar, timelineView);
    }
    // getResourceName turns the numeric id into its resource name, so the message points to the
    // view that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
