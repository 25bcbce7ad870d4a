/*
 * Shows one card per social profile in items, with an avatar, a type icon, the name, an @nickname,
 * and a switch for notification state. A profile counts as enabled when some entry in profiles has
 * the same id and lists deviceId among its device ids. For each row, getItemViewType picks the
 * type. onCreateViewHolder inflates the notification card for type 18 and an empty-media
 * placeholder for any other type. onBindViewHolder fills only type-18 holders. Each holder copies
 * the listener when it is constructed, so setListener must come first.
 */
package me.draviza.latergramme.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralbelia.core.models.SocialProfile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.draviza.latergramme.R;
import me.draviza.latergramme.helpers.ProfileBinder;
import me.draviza.latergramme.listeners.NotificationActionListener;
import me.draviza.latergramme.viewholders.EmptyMediaViewHolder;
import me.draviza.latergramme.utils.CollectionUtils;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Rows to display. May be null or empty, and getItemCount treats either case as zero rows.
   */
  private ArrayList<SocialProfile> items;
  /**
   * Lookup source for notification state, kept apart from items. It is iterated without a null
   * check, so it must be non-null whenever a type-18 row is bound.
   */
  private ArrayList<SocialProfile> profiles;
  /**
   * Value searched for in each profile's device-id array.
   */
  private int deviceId;
  private NotificationActionListener listener;

  public NotificationsAdapter(ArrayList<SocialProfile> items, ArrayList<SocialProfile> profiles, int deviceId) {
    this.items = items;
    this.profiles = profiles;
    this.deviceId = deviceId;
  }

  /**
   * Linear scan, and an empty array yields false. Example: deviceId 7 with {3, 7} returns true on
   * the second element.
   */
  private boolean containsDeviceId(int[] deviceIds) {
    for (int id : deviceIds) {
      if (id == deviceId) {
        return true;
      }
    }

    return false;
  }

  /**
   * A profile with a matching id but without deviceId does not stop the loop. Later profiles with
   * the same id are still checked.
   */
  private boolean hasNotificationEnabled(int profileId) {
    for (SocialProfile profile : profiles) {
      if (profile.getId() == profileId && containsDeviceId(profile.getDeviceIds())) {
        return true;
      }
    }

    return false;
  }

  /**
   * Only a null or empty list becomes IllegalArgumentException. An index outside a non-empty list
   * is left to ArrayList.get, which throws IndexOutOfBoundsException.
   */
  public SocialProfile getItem(int position) {
    if (CollectionUtils.isNullOrEmpty(items)) {
      throw new IllegalArgumentException("Item with index " + position + " doesn't exist");
    }

    return items.get(position);
  }

  @Override
  public int getItemCount() {
    return (CollectionUtils.isNullOrEmpty(items))
        ? 0
        : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // -1: no items, -2: missing item, 18: profile notification item
    if (CollectionUtils.isNullOrEmpty(items)) {
      // getItemCount reports zero rows in this same case.
      return -1;
    }

    // A null entry is still a row of its own. It is typed -2 and gets the placeholder layout.
    SocialProfile profile = items.get(position);
    if (profile == null){
      return -2;
    }


    return 18;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Context context = holder.itemView.getContext();

    // Holders of type -1 and -2 carry no profile data, so they are skipped.
    if (holder.getItemViewType() == 18) {
      NotificationItemViewHolder notificationItemViewHolder =
          (NotificationItemViewHolder) holder;

      SocialProfile profile = items.get(position);

      if (profile != null) {
        ProfileBinder.bindProfileImages(
            context,
            profile,
            notificationItemViewHolder.mImageViewProfile,
            notificationItemViewHolder.mImageViewProfileType
        );
        notificationItemViewHolder.mTextViewName.setText(profile.getName());
        notificationItemViewHolder.mTextViewProfileType.setText(
            String.format("@%s", profile.getNickname())
        );

        // Both branches set the switch explicitly because a recycled holder keeps whatever state
        // it showed last. These calls are not reported to the listener, since the switch is not
        // pressed while binding.
        if (this.hasNotificationEnabled(profile.getId())) {
          notificationItemViewHolder.mSwitchCompatNotification.setChecked(true);
        } else {
          notificationItemViewHolder.mSwitchCompatNotification.setChecked(false);
        }
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    // Every other type, including -1 and -2, gets the empty-media layout, and the type is passed
    // on to that holder.
    if (viewType != 18) {
      View view = inflater.inflate(R.layout.fragment_item_empty_media, parent, false);
      return new EmptyMediaViewHolder(view, viewType);
    }

    View view = inflater.inflate(R.layout.fragment_item_profile_notification, parent, false);
    return new NotificationItemViewHolder(view, viewType, listener);
  }

  /**
   * Only holders created after this call see the new listener. Existing holders keep the one they
   * were built with.
   */
  public void setListener(NotificationActionListener listener) {
    this.listener = listener;
  }

  /**
   * One notification row. Its view fields are filled by the generated binding class during
   * construction.
   */
  public static class NotificationItemViewHolder extends RecyclerView.ViewHolder implements
      View.OnClickListener,
      CompoundButton.OnCheckedChangeListener {
    CardView cardViewItem;

    CircleImageView mImageViewProfile;

    ImageView mImageViewProfileType;

    TextView mTextViewName;

    TextView mTextViewProfileType;

    SwitchCompat mSwitchCompatNotification;

    NotificationActionListener listener;

    NotificationItemViewHolder(View itemView, int viewType,
        NotificationActionListener listener) {
      super(itemView);

      // Must run before the listener setup below, because cardViewItem and the switch are null
      // until binding fills them.
      ButterKnife.bind(this, itemView);

      this.listener = listener;

      this.cardViewItem.setOnClickListener(this);
      this.mSwitchCompatNotification.setOnCheckedChangeListener(this);
    }

    /**
     * Registered on the card in the constructor, but takes no action.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean b) {
      if (view.getId() == R.id.switch_compat_notification) {
        // The isPressed check filters out the setChecked calls made in onBindViewHolder, so only
        // user toggles are reported. getAdapterPosition can return -1 (NO_POSITION) while the row
        // is being removed.
        if (listener != null && view.isPressed()) {
          listener.onItemAction(getAdapterPosition(), view);
        }
      }
    }
  }
}
