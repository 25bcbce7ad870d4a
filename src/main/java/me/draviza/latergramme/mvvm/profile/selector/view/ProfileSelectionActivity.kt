/*
 * Shows the social profiles the user can pick from, backed by SchedulePublishViewModel. onCreate
 * inflates the binding and assigns the lateinit views first, because initActionBar and
 * setupRecyclerView both read them. The adapter is built once from the mediator's current value
 * and then receives each non-null value the mediator emits. A tap on a row reaches the view model
 * through adapterCallback, and leaving by back or by the home arrow resets the draft.
 */
package me.draviza.latergramme.mvvm.profile.selector.view

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.binding.MultiPhotoProfileSelectionBinding
import me.draviza.latergramme.R
import app.profile.selector.ProfileSelectionAdapter
import sytaro.viewmodel.SchedulePublishViewModel

@AndroidEntryPoint
class ProfileSelectionActivity : Hilt_ProfileSelectionActivity() {
    /**
     * Get the Adapter instance associated with this RecyclerView
     * as a [ProfileSelectionAdapter], this is the only Adapter used for this RV
     */
    private val recyclerViewAdapter: ProfileSelectionAdapter?
        get() = recyclerView.adapter as? ProfileSelectionAdapter

    /**
     * Holds the saved state when the activity is recreated, otherwise the launching intent's
     * extras, and is null when neither exists.
     */
    var defaultArgs: Bundle? = null
        private set

    private lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: Toolbar

    private val viewModel by viewModels<SchedulePublishViewModel>()

    /**
     * Adapter callback for selection events
     */
    private val adapterCallback = object : ProfileSelectionAdapter.SelectionCallback {
        override fun onProfileSelected(position: Int, profileId: Int?) {
            // A row without an id throws instead of being skipped.
            val id = profileId ?: throw NullPointerException("Profile id can not be null")

            // The screen moves on only when the view model accepts the selection by returning
            // true.
            if (viewModel.selectProfile(id))
                startCreatePostActivity()
        }
    }

    private fun startCreatePostActivity() {

    }

    private fun initActionBar() {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            title = getString(R.string.toolbar_title_create_post_for)
            setDisplayHomeAsUpEnabled(true)
        }


    }

    /**
     * Here we are setting up stuff for our recyclerview
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        // The mediator may have no value yet, so the adapter can start with null data until the
        // observer set up in onCreate fills it in.
        val adapter = ProfileSelectionAdapter(adapterCallback, viewModel.getMediator().value)
        recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = MultiPhotoProfileSelectionBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        toolbar = viewBinding.activityProfileSelectionToolbar.toolbar
        recyclerView = viewBinding.multiPhotoRecyclerView

        val providedArgs = savedInstanceState ?: intent.extras
        defaultArgs = providedArgs

        // Read from the intent even on recreation, and false when the extras or the key are
        // absent.
        val isTikTokPostCreationEnabled =
            intent.extras?.getBoolean("tiktok_create_posts_enabled") ?: false

        viewModel.setBusy(isTikTokPostCreationEnabled)

        initActionBar()

        setupRecyclerView()

        viewModel.getMediator().observe(this) { dataSource ->
            dataSource?.also {
                recyclerViewAdapter?.dataSource = it
            }
        }
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("onBackPressedDispatcher.onBackPressed()")
    )
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.resetDraft()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
