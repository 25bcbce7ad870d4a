/*
 * Shows a list of profiles and saves the tapped one as the group's active profile before moving on
 * to setup. onCreate wires the adapter and observes the viewmodel's list, which replaces the
 * adapter's data on each emission. A tap comes back through onProfileSelected, which starts setup
 * and closes this screen only when the save succeeds.
 */
package me.draviza.latergramme.mvvm.draravik.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DraraVikProfileSelectBinding
import app.profile.selector.ProfileSelectionAdapter
import dagger.hilt.android.AndroidEntryPoint
import me.draviza.latergramme.mvvm.draravik.vm.DraraVikProfileSelectorVM

/**
 * Quick Schedule entry from the account tab: lists the eligible Instagram profiles; the picked one
 * becomes the group's active profile and its time slots are set up next.
 */
@AndroidEntryPoint
class DraraVikSelectEligibleProfileActivity : Hilt_DraraVikSelectEligibleProfileActivity(),
    ProfileSelectionAdapter.SelectionCallback {

    private val viewModel: DraraVikProfileSelectorVM by viewModels()
    private lateinit var binding: DraraVikProfileSelectBinding
    /**
     * The activity passes itself as the selection callback, so taps land in onProfileSelected.
     */
    private val adapter = ProfileSelectionAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DraraVikProfileSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.profileSelectorRecycler.layoutManager = LinearLayoutManager(this)
        binding.profileSelectorRecycler.adapter = adapter
        // The observer is tied to this activity's lifecycle, so updates stop when it is destroyed.
        viewModel.getAdapter().observe(this) { adapter.dataSource = it }
    }

    override fun onProfileSelected(position: Int, profileId: Int?) {
        // A null id or a failed save leaves the user on this list with nothing started.
        if (profileId != null && viewModel.saveActiveProfileForGroup(profileId)) {
            startActivity(
                Intent(this, DraraVikSetupActivity::class.java)
                    .putExtra("social_profile_id", profileId.toLong())
            )
            // Closing here keeps back navigation from returning to the picker.
            finish()
        }
    }
}
