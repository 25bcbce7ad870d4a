/*
 * Shows a bottom sheet that lists social profiles for one post and either picks a single profile
 * for creating or copying that post, or confirms a multi-selection. On view creation it asks the
 * fragment-scoped view model for plan features, then observes both the profile data source and the
 * plan features. Profile data builds a ProfileSelectionAdapter, and plan features pass per-profile
 * post counts to that adapter and drive a warning banner. A single row tap goes through
 * adapterListener to the host's SelectProfileListener, while confirm writes
 * adapter.selectedProfiles into the activity-scoped TelroTraViewPagerVM. Callers use show(), which
 * sets requestType and profiles before the sheet is displayed.
 */
package me.draviza.latergramme.mvvm.telrotra.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.planFeature.model.PlanFeatureModel
import com.ralbelia.android.core.planFeature.model.SocialProfilePostsLeft
import com.ralbelia.android.core.post.domain.model.Post
import dagger.hilt.android.AndroidEntryPoint
import app.binding.BottomSheetSelectProfileBinding
import java.util.Locale
import javax.inject.Inject
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.monthlyPosts.MonthlyPostsActivity
import me.draviza.latergramme.mvvm.telrotra.viewmodel.TelroTraViewPagerVM
import app.sytaro.profiles.ProfileSelectionViewModel
import app.profile.selector.ProfileSelectionDataSource
import app.telrotra.adapter.ProfileSelectionAdapter

/**
 * The post is held as a constructor property, handed to the view model factory and to every
 * adapter this sheet builds.
 */
@AndroidEntryPoint
class SelectProfileBottomSheet(
    val post: Post
) : Hilt_SelectProfileBottomSheet() {
    private lateinit var viewBinding: BottomSheetSelectProfileBinding

    @Inject
    lateinit var profileSelectedVMAssistedFactory: ProfileSelectionViewModel.ProfileSelectionAssistedFactory

    lateinit var adapter: ProfileSelectionAdapter

    private var listener: SelectProfileListener? = null

    /**
     * Profiles already chosen by the caller, passed to the adapter as listAlreadySelected; show()
     * sets this before the sheet appears.
     */
    var profiles: ArrayList<SocialProfile>? = null

    /**
     * Created lazily on first access in onViewCreated, after Hilt has injected the assisted
     * factory, so the factory is ready.
     */
    val profileSelectedVM: ProfileSelectionViewModel by viewModels() {
        ProfileSelectionViewModel.createFactory(profileSelectedVMAssistedFactory, post)
    }

    /**
     * Scoped to the host activity, so the confirmed selection is still readable after this sheet
     * is dismissed.
     */
    private val telroTraViewPagerVM: TelroTraViewPagerVM by activityViewModels()

    /**
     * Any value other than CREATE_POST takes the copy branches in the row callback and the toolbar
     * title, so NONE behaves like COPY_POST there.
     */
    var requestType: BottomSheetType = BottomSheetType.CREATE_POST

    private val adapterListener = object : ProfileSelectionAdapter.AdapterCallback {
        override fun onProfileSelected(position: Int, profileId: Int?, post: Post?) {
            // A row without a profile id throws rather than being ignored.
            val id = profileId ?: throw NullPointerException("Profile id can not be null")
            val profile = profileSelectedVM.findProfileById(id)
            // If the view model cannot resolve the id, nothing is reported and the sheet stays
            // open.
            if (profile != null) {
                if (requestType == BottomSheetType.CREATE_POST) {
                    listener?.onProfileSelectedForCreatePost(profile)
                } else {
                    listener?.onProfileSelectedForCopyPost(profile, post)
                }
                dismiss()
            }
        }
    }

    /**
     * Implemented by the hosting activity; onAttach looks it up by casting the context.
     */
    interface SelectProfileListener {
        fun onProfileSelectedForCreatePost(profile: SocialProfile)
        fun onProfileSelectedForCopyPost(profile: SocialProfile, post: Post?)
    }

    private fun bindClickListeners() {
        viewBinding.iconImage.setOnClickListener { onBackClick(it) }
        viewBinding.confirmButton.setOnClickListener { onConfirmClick(it) }
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The adapter only exists once profiles have loaded, so a tap before then does nothing and
        // the sheet stays open.
        if (!::adapter.isInitialized) return
        telroTraViewPagerVM.updateSocialProfileList(adapter.selectedProfiles)
        dismiss()
    }

    private fun observeViewModels() {
        profileSelectedVM.profileMediator.observe(viewLifecycleOwner) {
            onProfilesLoaded(it)
        }
        profileSelectedVM.planFeatures.observe(viewLifecycleOwner) {
            // A null plan-feature value is skipped without touching the banner or the adapter.
            onPlanFeatureLoaded(it ?: return@observe)
        }
    }

    private fun onProfilesLoaded(dataSource: ProfileSelectionDataSource) {
        // Each emission replaces the list adapter and the adapter field with a new instance built
        // from the current requestType, post and preselected profiles.
        viewBinding.profileList.adapter =
            ProfileSelectionAdapter(
                adapterListener,
                dataSource,
                bottomSheetType = requestType,
                post = this.post,
                listAlreadySelected = profiles
            ).also { adapter = it }
    }

    /**
     * The banner is updated even when no adapter exists yet; only the hand-off of counts depends
     * on profiles having loaded.
     */
    private fun onPlanFeatureLoaded(model: PlanFeatureModel) {
        showPostsLeftMessage(model)
        (viewBinding.profileList.adapter ?: return).also { adapter = it as ProfileSelectionAdapter }
            .run {
                // Here adapter resolves to the fragment field that was just assigned, not to the
                // run receiver.
                adapter.profilesPostsLeft = model.profilesPostsLeft

            }
    }

    @SuppressLint("SetTextI18n")
    private fun showPostsLeftMessage(model: PlanFeatureModel) {
        // Warnings are only shown when every profile has a limited post count
        if (model.profilesPostsLeft.filter { it
                .postsLeftCount == null
        }.isNotEmpty()) viewBinding.bottomContainer.visibility =
            View.GONE else model.profilesPostsLeft.filter { it.postsLeftCount!! <= 3 }.also { almostOut ->
            model.profilesPostsLeft.filter { it.postsLeftCount!! == 0 }.also {
                // A profile at 0 also matches the <= 3 filter, so the out-of-posts message takes
                // priority. With counts [5, 2, 0], one profile is at zero and the singular
                // has-no-posts text is shown; with [5, 2, 3], two profiles are almost out and the
                // plural text is shown; with [5, 4] or an empty list, the banner is hidden.
                if (it.isNotEmpty()) {
                    viewBinding.bottomContainer.visibility = View.VISIBLE
                    viewBinding.subtitleText.text = getString(R.string.out_post_title)
                    // Picks the singular or plural sentence according to how many profiles are
                    // named.
                    if (it.size == 1) {
                        showPostsLeftText(it, getString(R.string.has_no_posts_left))
                    } else {
                        showPostsLeftText(
                            it,
                            getString(R.string.have_no_posts_left)
                        )
                    }
                } else {
                    if (almostOut.isNotEmpty()) {
                        viewBinding.bottomContainer.visibility = View.VISIBLE
                        viewBinding.subtitleText.text = getString(R.string.almost_out_post_title)
                        if (almostOut.size == 1) {
                            showPostsLeftText(almostOut, getString(R.string.is_almost_out_post))
                        } else {
                            showPostsLeftText(
                                almostOut,
                                getString(R.string.are_almost_out_post)
                            )
                        }
                    } else {
                        viewBinding.bottomContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun setupMonthlyPostsLink() {
        viewBinding.emptyText.setOnClickListener { openMonthlyPosts(it) }
    }

    private fun openMonthlyPosts(view: View) {
        startActivity(Intent(context, MonthlyPostsActivity::class.java))
    }

    /**
     * Names are lowercased, their first letter title-cased, and then joined through List.toString
     * with the brackets removed. For example, ["MY SHOP", "blog"] becomes "My shop, Blog" followed
     * by a space and s.
     */
    private fun showPostsLeftText(it: List<SocialProfilePostsLeft>, s: String) {
        viewBinding.titleText.text = it.map {
            it.name.lowercase().replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        }.toString().replace("[", "").replace("]", "") + " " + s
    }

    private fun setToolbarTitle() {
        if (requestType == BottomSheetType.CREATE_POST) {
            viewBinding.secondaryText.text = getString(R.string.toolbar_title_create_post_for)
        } else {
            viewBinding.secondaryText.text = getString(R.string.toolbar_title_copy_post_to)
        }
    }

    /**
     * The confirm button is hidden only for COPY_POST, so in that mode the sheet finishes only
     * through a row tap; CREATE_POST and NONE keep it visible.
     */
    private fun updateCopyButtonVisibility() {
        if (requestType == BottomSheetType.COPY_POST) {
            viewBinding.confirmButton.visibility = View.GONE
        } else {
            viewBinding.confirmButton.visibility = View.VISIBLE
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        viewBinding.profileList.layoutManager = layoutManager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast: if the host does not implement the listener, row taps still dismiss the
        // sheet but report nothing.
        listener = context as? SelectProfileListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = BottomSheetSelectProfileBinding.inflate(inflater, container, false)
        // Stored before onViewCreated runs, because every later method reads the view through this
        // field.
        this.viewBinding = viewBinding
        return viewBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as opening MonthlyPostsActivity from the empty-text link or leaving the
        // app, closes the sheet.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle()
        setupRecyclerView()
        updateCopyButtonVisibility()
        // Observers are registered after this request, but an observed value is still delivered
        // once the view lifecycle becomes active.
        profileSelectedVM.loadPlanFeatures()
        observeViewModels()
        bindClickListeners()
        setupMonthlyPostsLink()
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            post: Post,
            profileBottomSheetRequestType: BottomSheetType,
            list: java.util.ArrayList<SocialProfile>?,
        ) {
            // Showing commits a fragment transaction, which throws once the manager has saved its
            // state, so the call is silently dropped instead.
            if (fragmentManager.isStateSaved) {
                return
            }
            val bottomSheet = SelectProfileBottomSheet(post)
            bottomSheet.requestType = profileBottomSheetRequestType
            bottomSheet.profiles = list
            // The fixed tag identifies this sheet in the fragment manager.
            bottomSheet.show(fragmentManager, "SelectProfileBottomSheet")
        }

        /**
         * The bottom-sheet mode chosen by callers of show(); it selects the callback, the toolbar
         * title and whether the confirm button is visible.
         */
        enum class BottomSheetType(
            val type: String
        ) {
            CREATE_POST("create_post"),
            COPY_POST("copy_post"),
            NONE("none")
        }
    }
}
