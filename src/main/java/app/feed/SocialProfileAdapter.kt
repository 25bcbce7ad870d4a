/*
 * Shows each attached social profile with its name, an "@" nickname and a notification switch. The
 * switch starts checked when an enabled profile with the same id lists this adapter's device id.
 * Only toggles the user makes are reported, as PostActionListener.onSwitchToggled with the row
 * position. Rows of type 18 are profile rows; every other type gets a DefaultViewHolder that is
 * never bound.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemProfileNotificationBinding
import callbacks.PostActionListener
import com.ralbelia.android.core.models.SocialProfile
import holders.DefaultViewHolder
import publish.ProfileImageLoader

class SocialProfileAdapter(
    private val mAttachedSocialProfiles: ArrayList<SocialProfile>,
    private val mEnabledSocialProfiles: ArrayList<SocialProfile>,
    private val mDeviceId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The listener is passed to holders when they bind, so rows bound before setListener keep the
     * old value until they are rebound.
     */
    private var listener: PostActionListener? = null
    fun getItem(index: Int): SocialProfile {
        // IllegalArgumentException covers only an empty list; an out-of-range index on a non-empty
        // list throws ArrayList's IndexOutOfBoundsException.
        if (mAttachedSocialProfiles.isNotEmpty()) {
            return mAttachedSocialProfiles[index]
        }
        throw IllegalArgumentException("Item with index $index doesn't exist")
    }

    override fun getItemCount(): Int {
        return if (mAttachedSocialProfiles.isEmpty()) 0 else mAttachedSocialProfiles.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (mAttachedSocialProfiles.isEmpty()) {
            -1
        } else {
            // A null entry gets type -2, so it is created as a DefaultViewHolder and skipped by
            // onBindViewHolder.
            if (mAttachedSocialProfiles[position] == null) -2 else 18
        }
    }

    fun setListener(listener: PostActionListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == 18) {
            (holder as ProfileViewHolder).bind(
                mAttachedSocialProfiles[position],
                mDeviceId,
                mEnabledSocialProfiles,
                listener
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 18) ProfileViewHolder.Companion.create(viewGroup) else
            DefaultViewHolder.Companion.create(viewGroup)
    }

    class ProfileViewHolder constructor(viewBinding: ItemProfileNotificationBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        private val binding: ItemProfileNotificationBinding = viewBinding

        fun bind(
            profile: SocialProfile?,
            deviceId: Int,
            mEnabledSocialProfiles: ArrayList<SocialProfile>,
            listener: PostActionListener?
        ) {
            // With a null profile the row keeps the text and image from its previous use, but the
            // switch listener below is still replaced.
            if (profile != null) {
                ProfileImageLoader.load(
                    binding.root.context,
                    profile,
                    binding.profileImage,
                    binding.socialProfileType
                )
                binding.name.text = profile.getName()
                // For example, the nickname "nick" shows as "@nick".
                binding.profileType.text = String.format("@%s", profile.getNickname())
                // setChecked runs before the new listener is set, so the previous listener may
                // fire. The isPressed check ignores that programmatic change.
                binding.notificationSwitch.setChecked(
                    isEnabledForDevice(
                        profile.getId(),
                        mEnabledSocialProfiles,
                        deviceId
                    )
                )
            }
            binding.notificationSwitch.setOnCheckedChangeListener { button: CompoundButton, _: Boolean ->
                // Only react to toggles made by the user.
                if (listener != null && button.isPressed) {
                    // adapterPosition is read at toggle time, so it reflects inserts and moves
                    // since binding. It can be RecyclerView.NO_POSITION if the row is being
                    // removed.
                    listener.onSwitchToggled(adapterPosition, button)
                }
            }
        }

        private fun containsDeviceId(deviceIds: IntArray, deviceId: Int): Boolean {
            for (id in deviceIds) {
                if (id == deviceId) {
                    return true
                }
            }
            return false
        }

        /**
         * Example: an enabled entry with id 7 and deviceIds [3, 5]; for id 7 and device 5 this
         * returns true, for device 4 false. Scanning continues past an entry with the matching id,
         * so duplicate ids are all checked.
         */
        private fun isEnabledForDevice(
            id: Int,
            enabledProfiles: ArrayList<SocialProfile>,
            deviceId: Int
        ): Boolean {
            for (profile in enabledProfiles) {
                if (profile.getId() == id) {
                    if (containsDeviceId(profile.getDeviceIds(), deviceId)) {
                        return true
                    }
                }
            }
            return false
        }

        companion object {
            fun create(parent: ViewGroup): ProfileViewHolder {
                return ProfileViewHolder(
                    ItemProfileNotificationBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
        }
    }
}
