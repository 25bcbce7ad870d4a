/*
 * Shows groups as RecyclerView rows, highlights the one whose id matches the selected id, and
 * reports row taps to a weakly held listener. setGroups and setSelectedGroupId replace the
 * adapter's state and request a full rebind. onBindViewHolder then passes each group and the
 * selected id to GroupViewHolder.bind, which switches between highlight colours and the colours
 * captured when the row was inflated. Because the listener is weak, taps are silently dropped once
 * it has been garbage collected.
 */
package grouplist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupListItemBinding
import com.ralbelia.android.core.models.Group
import java.lang.ref.WeakReference
import me.draviza.latergramme.R

class GroupListAdapter(private val clickListener: WeakReference<GroupClickListener>) : RecyclerView.Adapter<GroupListAdapter.GroupViewHolder>(){

    /**
     * Starts at 0, so no row is highlighted until an id is set, unless some group really has id 0.
     */
    private var selectedGroupId = 0

    private var groups: List<Group> = emptyList()

    override fun getItemCount(): Int = groups.size


    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(groups[position], selectedGroupId)
        // The listener is set again on every bind, so a recycled row reports the group it shows
        // now. It reports the group's id, not its position.
        holder.itemView.setOnClickListener {
            this.clickListener.get()?.onGroupClick(groups[position].id)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = GroupListItemBinding.inflate(inflater, parent, false)
        return GroupViewHolder(binding)
    }

    /**
     * Sets the focused group to highlight the contrast of a group
     */
    fun setSelectedGroupId(id: Int) {
        this.selectedGroupId = id
        // A full rebind is needed because both the old and the new selected rows change colour,
        // and only the selected id is kept, not which row held it before.
        notifyDataSetChanged()
    }

    /**
     * Refresh the list of group items
     */
    fun setGroups(groups: List<Group>){
        this.groups = groups
        notifyDataSetChanged()
    }

    /**
     * Holds one row's views and switches the row between its selected and default colours.
     */
    class GroupViewHolder(private val binding: GroupListItemBinding): RecyclerView.ViewHolder(binding.rootView){

        // Colors from the inflated layout, used for rows that are not selected
        private val defaultBackground = binding.rootView.background
        /**
         * These are read at construction, before any bind can change them, so they are the
         * layout's own values.
         */
        private val defaultNameTextColors = binding.groupNameTextView.textColors
        private val defaultCountTextColors = binding.socialProfileCountTextView.textColors

        fun bind(group: Group, selectedId: Int){

            // Set the group name initials
            binding.groupInitialTextView.text = group.nameInitials

            // Set the group name
            binding.groupNameTextView.text = group.name

            // The text to show on number of social profiles
            binding.socialProfileCountTextView.text =

                when(group.socialProfilesCount){
                    // A count of 0 or 1 takes the singular string and anything higher takes the
                    // plural one. For example, 3 goes to the else branch, and format puts 3 into
                    // that string.
                    0, 1 -> binding.groupNameTextView.context.getString(R.string.number_of_social_profile).format(group.socialProfilesCount)
                    else -> binding.groupNameTextView.context.getString(R.string.number_of_social_profiles).format(group.socialProfilesCount)
                }

            // Check whether this particular instance is selected for contrast
            if (group.id == selectedId) {

                // Use the selected group item background color
                binding.rootView.setBackgroundColor(ContextCompat.getColor(binding.rootView.context, R.color.group_list_item_background))
                binding.groupNameTextView.setTextColor(ContextCompat.getColor(binding.rootView.context, R.color.colorPrimary))
                binding.socialProfileCountTextView.setTextColor(ContextCompat.getColor(binding.rootView.context, R.color.colorPrimary))
            } else {
                // Restores the captured defaults, so that a recycled holder that was highlighted
                // does not keep the selected colours.
                binding.rootView.background = defaultBackground
                binding.groupNameTextView.setTextColor(defaultNameTextColors)
                binding.socialProfileCountTextView.setTextColor(defaultCountTextColors)
            }
        }
    }

    /**
     * Receives the tapped group's id rather than its adapter position.
     */
    interface GroupClickListener {
        fun onGroupClick(groupId: Int)
    }
}
