/*
 * Lists the groups from the activity-scoped view model in a bottom sheet, marks the active group
 * as selected and sends taps back as positions. onViewCreated builds the adapter before it starts
 * observing, because both observers write into that adapter. The view model instance is shared
 * with the host activity, so a selection made here changes the activity's view model.
 */
package me.draviza.latergramme.mvvm.account.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.GroupListBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralbelia.android.core.models.Group
import dagger.hilt.android.AndroidEntryPoint
import grouplist.GroupListAdapter
import java.lang.ref.WeakReference
import me.draviza.latergramme.mvvm.account.vm.DefaultMainActivityVM

@AndroidEntryPoint
class GroupListBottomSheetDialogFragment : Hilt_GroupListBottomSheetDialogFragment(), GroupListAdapter.GroupClickListener {

    /**
     * Set in onCreateView, so reading it before then throws.
     */
    lateinit var binding: GroupListBottomsheetBinding
    private val viewModel: DefaultMainActivityVM by activityViewModels()
    lateinit var adapter: GroupListAdapter

    private fun setupRecyclerView() {
        // The adapter receives this sheet only through a weak reference, as its click listener.
        adapter = GroupListAdapter(WeakReference(this))
        binding.recyclerView.adapter = adapter
    }

    companion object {
        /**
         * A null list is ignored, so the adapter keeps the groups it already has.
         */
        private fun onGroupsChanged(sheet: GroupListBottomSheetDialogFragment, it: List<Group>?) {
            it?.let { groups ->
                sheet.adapter.setGroups(groups)
            }
        }

        /**
         * Only the group's id reaches the adapter, and a null group leaves the previous selection
         * in place.
         */
        private fun onSelectedGroupChanged(sheet: GroupListBottomSheetDialogFragment, it: Group?) {
            it?.let { group ->
                sheet.adapter.setSelectedGroupId(group.id)
            }
        }
    }

    /**
     * The observers follow the view lifecycle and stop when the view is destroyed. They are added
     * only while the fragment is attached to an activity.
     */
    private fun observeViewModel() {
        activity?.run {
            viewModel.groups.observe(this@GroupListBottomSheetDialogFragment.viewLifecycleOwner) {
                onGroupsChanged(this@GroupListBottomSheetDialogFragment, it)
            }
        }
        activity?.run {
            viewModel.activeGroup.observe(this@GroupListBottomSheetDialogFragment.viewLifecycleOwner) {
                onSelectedGroupChanged(this@GroupListBottomSheetDialogFragment, it)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return GroupListBottomsheetBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        ).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    /**
     * Sends the tapped position, not a group id, to the view model.
     */
    override fun onGroupClick(position: Int) {
        viewModel.selectGroup(position)
    }
}
