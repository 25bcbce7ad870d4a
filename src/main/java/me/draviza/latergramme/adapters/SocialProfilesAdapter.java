/*
 * Lists linked social profiles as cards showing an avatar, a type icon and the display nickname.
 * View type 22 is reserved for an add-profile card whose clicks go to an AddProfileClickListener.
 * getItemViewType picks 21 or 22 per position, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills only type-21 rows from the list. addProfile appends to the same list
 * and announces the insert at its end.
 */
package me.draviza.latergramme.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ralbelia.core.models.Account;
import com.ralbelia.core.models.SocialProfile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.draviza.latergramme.R;
import me.draviza.latergramme.helpers.ProfileBinder;
import me.draviza.latergramme.listeners.AddProfileClickListener;
import me.draviza.latergramme.utils.CollectionUtils;

public class SocialProfilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Never null, because the constructor replaces a null argument with an empty list, which lets
   * getItemCount call size() directly. A non-null list passed in is stored as is, not copied.
   */
  private ArrayList<SocialProfile> profiles;
  private AddProfileClickListener listener;

  public SocialProfilesAdapter(ArrayList<SocialProfile> profiles, Account account) {
    this.profiles = (profiles == null) ? new ArrayList<>() : profiles;
  }

  /**
   * Sets an instance of {@link AddProfileClickListener}
   *
   * @param listener Listener object.
   */
  public void setListener(AddProfileClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return this.profiles.size();
  }

  @Override
  public int getItemViewType(int position) {
    // 21: social profile item, 22: add button
    if (CollectionUtils.isNullOrEmpty(profiles)) {
      // With no profiles, every position is typed as the add button.
      return 22;
    }

    if (isAddButtonPosition(position)) {
      return 22;
    }

    return 21;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Context context = holder.itemView.getContext();

    // Type-22 rows have nothing to bind. Their only behaviour is the click listener set in their
    // constructor.
    if (holder.getItemViewType() == 21) {
      ViewSocialProfileItemViewHolder item = (ViewSocialProfileItemViewHolder) holder;

      // The position is used directly as the list index, which holds because isAddButtonPosition
      // claims no position.
      SocialProfile profile = profiles.get(position);

      if (profile != null) {
        ProfileBinder.bindProfileImages(context, profile, item.imageViewProfile, item.imageViewProfileType);

        item.textViewProfileName.setText(profile.getDisplayNickname());
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    // Each add-card holder keeps the listener current at its creation, so setListener should come
    // before the list is displayed.
    if (viewType == 21) {
      View view = inflater.inflate(R.layout.fragment_item_social_profile, parent, false);
      return new ViewSocialProfileItemViewHolder(view, viewType);
    }

    if (viewType == 22) {
      View view = inflater.inflate(R.layout.fragment_item_add_social_profile, parent, false);
      return new AddSocialProfileItemViewHolder(view, viewType, listener);
    }

    // Any type other than 21 or 22 throws here, because there is no fallback layout.
    throw new NullPointerException("Can not be null");
  }

  /**
   * Add a newly linked {@link SocialProfile} into the list.
   *
   * @param profile Target {@link SocialProfile} object.
   */
  public void addProfile(SocialProfile profile) {
    profiles.add(profile);
    // Index of the appended item. With three profiles before the call, size becomes 4 and position
    // 3 is announced.
    notifyItemInserted(profiles.size() - 1);
  }

  /**
   * Whether a determined position of item is supose to be the add
   * button
   *
   * @param position Position index.
   *
   * @return True/False.
   */
  public boolean isAddButtonPosition(int position) {
    // No position is reported as the add button, so getItemViewType returns 22 only for an empty
    // list.
    return false;
  }

  /**
   * Row for one profile. ButterKnife.bind fills its four view fields before onBindViewHolder uses
   * them.
   */
  static class ViewSocialProfileItemViewHolder extends RecyclerView.ViewHolder {
    CardView cardViewItem;

    CircleImageView imageViewProfile;

    ImageView imageViewProfileType;

    TextView textViewProfileName;

    ViewSocialProfileItemViewHolder(View itemView, int viewType) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }

  public static class AddSocialProfileItemViewHolder extends RecyclerView.ViewHolder implements
      View.OnClickListener {
    CardView cardViewItem;

    AddProfileClickListener listener;

    AddSocialProfileItemViewHolder(View itemView, int viewType,
        AddProfileClickListener listener) {
      super(itemView);

      // Must come before setOnClickListener, because cardViewItem is assigned during binding.
      ButterKnife.bind(this, itemView);

      this.listener = listener;
      this.cardViewItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // Only clicks on the card's own id are acted on, and a null listener drops the click.
      // getAdapterPosition may return -1 while the row is being removed.
      if (view.getId() == R.id.cardview_item) {
        if (this.listener != null) {
          listener.onItemClick(getAdapterPosition(), view);
        }
      }
    }
  }
}
