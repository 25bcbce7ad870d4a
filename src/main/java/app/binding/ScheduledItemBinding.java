/*
 * Binds the scheduled-item card layout and holds the profile image, social profile type icon, top
 * profile row, and the nickname and schedule time texts. inflate inflates without attaching,
 * optionally adds the root to parent, and passes it to bind. bind casts the root to CardView
 * first, then looks up five children by id in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.R;

public final class ScheduledItemBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind passes the cast root twice.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CircleImageView imageviewProfile;

  @NonNull
  public final ImageView imageviewSocialProfileType;

  @NonNull
  public final RelativeLayout relativeLayoutTopProfile;

  @NonNull
  public final TextView textviewNickname;

  @NonNull
  public final TextView textviewScheduleTime;

  private ScheduledItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull CircleImageView imageviewProfile, @NonNull ImageView imageviewSocialProfileType,
      @NonNull RelativeLayout relativeLayoutTopProfile, @NonNull TextView textviewNickname,
      @NonNull TextView textviewScheduleTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageviewProfile = imageviewProfile;
    this.imageviewSocialProfileType = imageviewSocialProfileType;
    this.relativeLayoutTopProfile = relativeLayoutTopProfile;
    this.textviewNickname = textviewNickname;
    this.textviewScheduleTime = textviewScheduleTime;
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
  public static ScheduledItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because inflate with attach true returns the parent rather than the
    // card root that bind casts; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item_scheduled_for, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduledItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a CardView fails with
      // ClassCastException even if all children exist, and never reaches the missing-id message.
      CardView cardView = (CardView) rootView;

      // Each id is set before its lookup, so after a break id names the first view that is absent;
      // with imageview_profile found but imageview_social_profile_type missing, the message names
      // the latter.
      id = R.id.imageview_profile;
      CircleImageView imageviewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageviewProfile == null) {
        break missingId;
      }

      id = R.id.imageview_social_profile_type;
      ImageView imageviewSocialProfileType = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSocialProfileType == null) {
        break missingId;
      }

      id = R.id.relative_layout_top_profile;
      RelativeLayout relativeLayoutTopProfile = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTopProfile == null) {
        break missingId;
      }

      id = R.id.textview_nickname;
      TextView textviewNickname = ViewBindings.findChildViewById(rootView, id);
      if (textviewNickname == null) {
        break missingId;
      }

      id = R.id.textview_schedule_time;
      TextView textviewScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewScheduleTime == null) {
        break missingId;
      }

      return new ScheduledItemBinding(cardView, cardView, imageviewProfile,
          imageviewSocialProfileType, relativeLayoutTopProfile, textviewNickname,
          textviewScheduleTime);
    }
    // getResourceName expands id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
