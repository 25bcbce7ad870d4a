/*
 * Holds typed views for one item_ready_story_publishable row: a post-now button, a circular
 * thumbnail inside its own RelativeLayout, and description and schedule-time texts. inflate builds
 * a row and passes it to bind, which can also wrap an existing row view. bind checks each required
 * child in order and returns a holder only when all are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.R;

public final class ReadyStoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonPostNow;

  @NonNull
  public final CircleImageView imageViewThumbnail;

  @NonNull
  public final RelativeLayout relativeLayoutThumbnail;

  /**
   * The same object as rootView, exposed under a second public name.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewScheduleTime;

  /**
   * Private, and called only from bind after every lookup succeeded, so no field is null.
   */
  private ReadyStoryItemBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonPostNow,
      @NonNull CircleImageView imageViewThumbnail,
      @NonNull RelativeLayout relativeLayoutThumbnail, @NonNull RelativeLayout containerLayout,
      @NonNull TextView textViewDescription, @NonNull TextView textViewScheduleTime) {
    this.rootView = rootView;
    this.buttonPostNow = buttonPostNow;
    this.imageViewThumbnail = imageViewThumbnail;
    this.relativeLayoutThumbnail = relativeLayoutThumbnail;
    this.containerLayout = containerLayout;
    this.textViewDescription = textViewDescription;
    this.textViewScheduleTime = textViewScheduleTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadyStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the row its layout params. With attachToParent true the row is also added
    // to parent by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ready_story_publishable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadyStoryItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.button_post_now;
      Button buttonPostNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostNow == null) {
        break missingId;
      }

      id = R.id.image_view_thumbnail;
      // findChildViewById returns whatever type the assignment expects. If the view with this ID
      // is not a CircleImageView, a ClassCastException is raised here rather than the missing-view
      // message.
      CircleImageView imageViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumbnail == null) {
        break missingId;
      }

      id = R.id.relative_layout_thumbnail;
      RelativeLayout relativeLayoutThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutThumbnail == null) {
        break missingId;
      }

      // This is the root cast rather than a lookup. Placed mid-sequence, a root that is not a
      // RelativeLayout fails before the two texts are checked.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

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

      // Reached only when all five child views were found.
      return new ReadyStoryItemBinding((RelativeLayout) rootView, buttonPostNow, imageViewThumbnail,
          relativeLayoutThumbnail, containerLayout, textViewDescription, textViewScheduleTime);
    }
    // Example: a row without text_view_schedule_time passes every other check, then throws with a
    // message ending in ":id/text_view_schedule_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
