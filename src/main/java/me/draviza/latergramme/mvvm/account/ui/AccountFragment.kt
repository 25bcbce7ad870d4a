/*
 * Account and settings screen whose rows mostly forward clicks to the hosting activity through the
 * Callback interface. The scheduling row, tutorial row and group-list button are handled locally
 * instead. The fragment observes the activity-scoped DefaultMainActivityVM to show the active
 * group and the social profile count, and reads the current user once to show the email. onAttach
 * requires the host to implement Callback, and the host is held only weakly, so every forwarded
 * click is a safe call that does nothing if the reference is gone. Tutorial-viewed notifications
 * are turned into analytics page events.
 */
package me.draviza.latergramme.mvvm.account.ui

import app.analytics.AnalyticsEventFactory
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.ralbelia.android.core.models.Group
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AccountViewBinding
import dagger.Lazy
import app.analytics.events.PageEventBase
import javax.inject.Inject
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.vm.DefaultMainActivityVM
import me.draviza.latergramme.mvvm.onboardTutorial.ManualPublishTutorialBottomSheet
import me.draviza.latergramme.mvvm.draravik.view.DraraVikSelectEligibleProfileActivity
import app.tutorial.TutorialListener
import app.utils.WeakReferenceDelegate

@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment(), TutorialListener {
    /**
     * Kept through WeakReferenceDelegate so the fragment does not strongly retain its host, which
     * is why every use goes through ?.
     */
    private var callback: Callback? by WeakReferenceDelegate()

    /**
     * Must be implemented by the hosting activity, otherwise onAttach throws.
     */
    interface Callback {
        fun onStartNotificationsActivity()
        fun onStartHelpActivity()
        fun onStartCyviNiaActivity()
        fun onLogout()
        fun onPrivacyPolicyClicked()
        fun onTermsConditionsClicked()
        fun onOpenSourceLicensesClicked()
        fun onBttpSettingsClicked()
        fun onMonthlyPostsLeftClicked()
        fun onDeleteAccountClicked()
    }

    private lateinit var binding: AccountViewBinding

    private val viewModel: DefaultMainActivityVM by createViewModelLazy(
        viewModelClass = DefaultMainActivityVM::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )
    /**
     * A single sheet instance is created with the fragment and reused for every show and dismiss.
     */
    private val groupListSheet = GroupListBottomSheetDialogFragment()

    /**
     * Lazy delays creating the factory until the first tutorial event that needs it.
     */
    @Inject
    lateinit var analyticsFactory: Lazy<AnalyticsEventFactory>

    private fun setupClickListeners() {
        binding.layoutLinkedProfiles.setOnClickListener { onCyviNiaButtonClick(it) }
        binding.layoutNotifications.setOnClickListener { onNotificationsButtonClick(it) }
        binding.layoutDraraVik.setOnClickListener { onScheduleButtonClick(it) }
        binding.layoutHelp.setOnClickListener { onHelpButtonClick(it) }
        binding.layoutManualPublishTutorial.setOnClickListener { onTutorialButtonClick(it) }
        binding.layoutLogout.setOnClickListener { onLogoutButtonClick(it) }
        binding.accessGroupButton.setOnClickListener { onGroupListButtonClick(it) }
        binding.layoutPrivacyPolicy.setOnClickListener { onPrivacyPolicyButtonClick(it) }
        binding.layoutTermsCondition.setOnClickListener { onTermsButtonClick(it) }
        binding.layoutOpenSourceLicenses.setOnClickListener { onLicensesButtonClick(it) }
        binding.layoutBttp.setOnClickListener { onBttpSettingsButtonClick(it) }
        binding.layoutMonthlyPosts.setOnClickListener { onMonthlyPostsButtonClick(it) }
        binding.layoutDeleteAccount.setOnClickListener { onDeleteAccountButtonClick(it) }
    }

    private fun onCyviNiaButtonClick(view: View) {
        callback?.onStartCyviNiaActivity()
    }

    private fun onPrivacyPolicyButtonClick(view: View) {
        callback?.onPrivacyPolicyClicked()
    }

    private fun onTermsButtonClick(view: View) {
        callback?.onTermsConditionsClicked()
    }

    private fun onLicensesButtonClick(view: View) {
        callback?.onOpenSourceLicensesClicked()
    }

    private fun onBttpSettingsButtonClick(view: View) {
        callback?.onBttpSettingsClicked()
    }

    private fun onMonthlyPostsButtonClick(view: View) {
        callback?.onMonthlyPostsLeftClicked()
    }

    private fun onDeleteAccountButtonClick(view: View) {
        callback?.onDeleteAccountClicked()
    }

    private fun onNotificationsButtonClick(view: View) {
        callback?.onStartNotificationsActivity()
    }

    /**
     * Starts the activity directly with this fragment's context instead of going through Callback.
     */
    private fun onScheduleButtonClick(view: View) {
        activity?.startActivity(
            Intent(context, DraraVikSelectEligibleProfileActivity::class.java)
        )
    }

    private fun onHelpButtonClick(view: View) {
        callback?.onStartHelpActivity()
    }

    private fun onTutorialButtonClick(view: View) {
        ManualPublishTutorialBottomSheet.show(childFragmentManager)
    }

    private fun onLogoutButtonClick(view: View) {
        callback?.onLogout()
    }

    private fun onGroupListButtonClick(view: View) {
        // Returns early if the sheet is already added, so a second tap while it is showing does
        // not add it twice.
        if (groupListSheet.isAdded) return
        // Shown on the activity's fragment manager, not childFragmentManager, and only while the
        // fragment is attached.
        activity?.let { groupListSheet.show(it.supportFragmentManager, "group_list_fragment") }
    }

    private fun observeViewModel() {
        // activeGroup gets two separate observers: this one updates the group texts, and the one
        // two lines below may dismiss the sheet. Each change reaches both. All observers are tied
        // to viewLifecycleOwner.
        activity?.let { viewModel.activeGroup.observe(viewLifecycleOwner) { group -> updateGroupViews(group) } }
        activity?.let { viewModel.socialProfiles.observe(viewLifecycleOwner) { profiles -> updateProfileCount(profiles) } }
        activity?.let { viewModel.activeGroup.observe(viewLifecycleOwner) { group -> refreshGroupList(group) } }
        if (activity != null) {
            // currentUser is read once, not observed, so a later change does not update the email.
            // A null user hides the email view.
            val user = viewModel.currentUser
            if (user == null) {
                binding.accountEmailTextView.visibility = View.GONE
            } else {
                binding.accountEmailTextView.text = user.email
            }
        }
    }

    private fun updateGroupViews(group: Group?) {
        binding.groupNameTextView.text = group?.name
        binding.groupInitialTextView.text = group?.nameInitials
    }

    private fun updateProfileCount(profiles: List<*>) {
        val count = profiles.size
        // Counts of 0 and 1 use the singular resource. For example, 0 formats
        // number_of_social_profile with 0, while 3 formats number_of_social_profiles with 3.
        val text = if (count == 0 || count == 1) {
            String.format(getString(R.string.number_of_social_profile), profiles.size)
        } else {
            String.format(getString(R.string.number_of_social_profiles), profiles.size)
        }
        binding.numberOfSocialProfileTextView.text = text
    }

    private fun refreshGroupList(group: Group?) {
        // Closes the sheet only when a non-null group arrives while it is visible; a null group
        // leaves it open.
        if (group != null && groupListSheet.isVisible) {
            groupListSheet.dismiss()
        }
    }

    private fun showAppVersion() {
        // The label is filled from a string literal in this code, not read from the installed
        // package.
        binding.versionTextView.text = getString(R.string.app_version_label, "6.18.1.0")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AccountViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement Callback makes attachment fail with a RuntimeException.
        callback = if (context is Callback) {
            context
        } else {
            throw RuntimeException("No callback on attach")
        }
    }

    override fun onTutorialViewed(tag: String) {
        // If there is no user or no email, no event is sent.
        val userId = viewModel.currentUser?.id ?: return
        val email = viewModel.currentUser?.email ?: return
        // Tags are matched as plain strings. Both known tags report the Settings page, the manual
        // tutorial through trackPageChanged and the auto tutorial through trackPageSelected. Any
        // other tag is ignored.
        when (tag) {
            "ManualPublishTutorialBottomSheet" -> {
                val page = PageEventBase.PageName.Settings
                analyticsFactory.get().trackPageChanged(userId, page, email).send()
            }
            "AutoPublishTutorialBottomSheet" -> {
                val page = PageEventBase.PageName.Settings
                analyticsFactory.get().trackPageSelected(userId, page, email).send()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has set binding, which all three calls depend on.
        setupClickListeners()
        observeViewModel()
        showAppVersion()
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle to be created.
         */
        fun newInstance() = AccountFragment()
    }
}
