/*
 * Binds a ConstraintLayout root to four required children, a label and three switches, which it
 * finds by resource ID. bind looks the children up one at a time. It either returns a binding that
 * holds all of them or throws on the first one that is absent. The root is cast rather than looked
 * up, so it must itself be a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

/**
 * The included TikTok options of the post composer (comments, duet, stitch and the auto-publish label).
 */
public final class TiktokOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoPublishLabel;

  @NonNull
  public final SwitchCompat switchComments;

  @NonNull
  public final SwitchCompat switchDuet;

  @NonNull
  public final SwitchCompat switchStitch;

  private TiktokOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView autoPublishLabel,
      @NonNull SwitchCompat switchComments, @NonNull SwitchCompat switchDuet,
      @NonNull SwitchCompat switchStitch) {
    this.rootView = rootView;
    this.autoPublishLabel = autoPublishLabel;
    this.switchComments = switchComments;
    this.switchDuet = switchDuet;
    this.switchStitch = switchStitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TiktokOptionsBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after any break, it still holds the ID of
    // the lookup that failed.
    int id;
    // Each failed lookup breaks out of this block, and only the path where all four views are
    // found returns inside it. For example, if switch_duet is absent, id stays at R.id.switch_duet
    // and the two views found before it are dropped.
    missingId: {
      id = R.id.auto_publish_label;
      TextView autoPublishLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoPublishLabel == null) {
        break missingId;
      }

      id = R.id.switch_comments;
      SwitchCompat switchComments = ViewBindings.findChildViewById(rootView, id);
      if (switchComments == null) {
        break missingId;
      }

      id = R.id.switch_duet;
      SwitchCompat switchDuet = ViewBindings.findChildViewById(rootView, id);
      if (switchDuet == null) {
        break missingId;
      }

      id = R.id.switch_stitch;
      SwitchCompat switchStitch = ViewBindings.findChildViewById(rootView, id);
      if (switchStitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // four children were found.
      return new TiktokOptionsBinding((ConstraintLayout) rootView, autoPublishLabel, switchComments,
          switchDuet, switchStitch);
    }
    // The numeric ID is turned into its resource name so the exception names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
