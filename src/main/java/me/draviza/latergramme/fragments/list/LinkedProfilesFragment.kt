/*
 * Shows the social profiles linked to one account and group in a list, and lets the user start
 * adding another. newInstance packs the account, group and profiles into the arguments, and
 * onCreate unpacks them. onViewCreated binds the views, sets up the RecyclerView, then builds the
 * adapter and attaches a click listener. A click on the adapter's add-button position goes to the
 * host's event listener or shows a refusal message. onDestroyView releases the view binding.
 */
package me.draviza.latergramme.fragments.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.ralbelia.core.enums.IgLoginType
import com.ralbelia.core.models.Account
import com.ralbelia.core.models.Group
import com.ralbelia.core.models.SocialProfile

import me.draviza.latergramme.R
import me.draviza.latergramme.adapters.SocialProfilesAdapter
import me.draviza.latergramme.base.fragments.BaseFragment
import me.draviza.latergramme.bundles.AccountArguments
import me.draviza.latergramme.listeners.LinkedProfilesEventListener
import me.draviza.latergramme.listeners.OnItemClickListener
import me.draviza.latergramme.utils.Preconditions

class LinkedProfilesFragment : BaseFragment() {

    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: RecyclerView

    /**
     * Public so the nested click listener can read them; both are filled from the arguments in
     * onCreate.
     */
    var account: Account? = null
    var group: Group? = null
    /**
     * Not checked in onCreate, so it can be null when it reaches the adapter.
     */
    private var profiles: ArrayList<SocialProfile>? = null
    /**
     * Set by the host; while it is null, clicks on the add button do nothing.
     */
    var linkedProfilesEventListener: LinkedProfilesEventListener? = null

    /**
     * Stays null until onViewCreated, so addProfile calls made earlier are dropped.
     */
    private var adapter: SocialProfilesAdapter? = null
    private var unbinder: Unbinder? = null

    companion object {
        /**
         * The "group" and "social_profiles" keys must match the ones onCreate reads.
         */
        fun newInstance(group: Group?, account: Account?, profiles: ArrayList<SocialProfile>?): LinkedProfilesFragment {
            val fragment = LinkedProfilesFragment()
            val arguments = Bundle()
            AccountArguments(arguments).account = account

            arguments.putParcelable("group", group)
            arguments.putParcelableArrayList("social_profiles", profiles)

            fragment.arguments = arguments
            return fragment
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        val dividerItemDecoration = DividerItemDecoration(activity, layoutManager.orientation)

        mRecyclerView.addItemDecoration(dividerItemDecoration)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.setHasFixedSize(true)
    }

    private fun setupAdapter() {
        adapter = SocialProfilesAdapter(profiles, account)

        mRecyclerView.adapter = adapter
        // Has to run after the adapter is assigned, because setupClickListener does nothing while
        // the adapter is null.
        setupClickListener()
    }

    private fun setupClickListener() {
        adapter?.let {
            it.setListener(AddProfileClickListener(it, this))
        }
    }

    /**
     * Both a null profile and a missing adapter make this a no-op.
     */
    fun addProfile(socialProfile: SocialProfile?) {
        socialProfile?.let {
            adapter?.addProfile(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        account = AccountArguments(arguments).account
        group = arguments?.getParcelable("group")
        profiles = arguments?.getParcelableArrayList("social_profiles")

        val message = "LinkedProfilesFragment:onCreate, missing required arguments"
        // If account or group fails the check, the host activity is finished.
        if (!Preconditions.areArgumentsPresent(arrayOf(account, group), message)) activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_list_social_profiles, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Has to come before setupRecyclerView, since mRecyclerView is a lateinit filled by this
        // bind.
        unbinder = ButterKnife.bind(this, view)

        setupRecyclerView()
        setupAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The unbinder is cleared after unbinding so a later destroy doesn't unbind again.
        unbinder?.unbind()
        unbinder = null
    }

    /**
     * A nested class rather than an inner one, so it holds the fragment through an explicit
     * reference.
     */
    class AddProfileClickListener(val adapter: SocialProfilesAdapter, val fragment: LinkedProfilesFragment): OnItemClickListener {
        override fun onItemClick(position: Int, view: View) {
            // Only the add-button position reacts to a click, and only while a listener is set.
            if (adapter.isAddButtonPosition(position) && fragment.linkedProfilesEventListener != null) {
                // The account may be null, so this switches on a nullable Boolean: a null account
                // or false both take the else branch.
                when (fragment.account?.canAddInstagramProfile) {
                    true -> {
                        fragment.linkedProfilesEventListener?.onStartBoardingActivity(fragment.group, IgLoginType.ADD_IG_PROFILE, 500)
                    }
                    else -> {
                        fragment.showMessage(fragment.resources.getString(R.string.message_can_not_add_social_profile))
                    }
                }
            }
        }
    }
}
