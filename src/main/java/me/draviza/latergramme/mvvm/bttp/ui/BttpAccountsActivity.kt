/*
 * Lists the user's Instagram profiles for the BTTP feature and lets each one be switched on or
 * off. onCreate inflates the layout, wires the toolbar and starts observing the view model's
 * profiles. Each emission rebuilds the data source and creates a new adapter, so the list stays
 * empty until profiles arrive. Toggling a row reports the account and its new state back to the
 * view model.
 */
package me.draviza.latergramme.mvvm.bttp.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile
import dagger.hilt.android.AndroidEntryPoint
import app.binding.BttpAccountsBinding
import app.instagram.ui.InstagramProfileDataSource
import app.instagram.ui.InstagramProfilesAdapter
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.bttp.viewmodel.BttpAccountsViewModel
import me.draviza.latergramme.mvvm.telrotra.view.fragment.FeaturePresentationBottomSheet

@AndroidEntryPoint
class BttpAccountsActivity : Hilt_BttpAccountsActivity() {

    private val viewModel: BttpAccountsViewModel by viewModels()

    private lateinit var binding: BttpAccountsBinding

    private lateinit var adapter: InstagramProfilesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BttpAccountsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeAppBar()
        setupObservers()
    }

    /**
     * Runs on every profile emission and replaces any previous adapter instead of updating it.
     */
    private fun initializeAdapter(socialProfiles: List<InstagramSocialProfile>) {
        val dataSource = initializeDataSource(socialProfiles)
        adapter = InstagramProfilesAdapter(dataSource) { account, enabled ->
            viewModel.onBttpEnabledStateChange(account, enabled)
        }
        binding.accounts.adapter = adapter
    }

    private fun initializeAppBar() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.bttp_description) {
                FeaturePresentationBottomSheet.show(
                    supportFragmentManager,
                    FeaturePresentationBottomSheet.FeatureType.BTTP_DESCRIPTION
                )
                return@setOnMenuItemClickListener true
            }
            // Other menu items fall through to the activity's default handling; the back arrow is
            // handled by the navigation listener above.
            return@setOnMenuItemClickListener super.onOptionsItemSelected(menuItem)
        }
    }

    /**
     * Splits profiles by isBttpEligible into two lists, keeping input order within each. For
     * example, [A eligible, B not, C eligible] gives eligible [A, C] and ineligible [B].
     */
    private fun initializeDataSource(accounts: List<InstagramSocialProfile>): InstagramProfileDataSource {
        val eligibleAccounts = arrayListOf<InstagramSocialProfile>()
        val ineligibleAccounts = arrayListOf<InstagramSocialProfile>()

        accounts.forEach { account ->
            when {
                account.isBttpEligible() -> eligibleAccounts.add(account)
                else -> ineligibleAccounts.add(account)
            }
        }

        return InstagramProfileDataSource.ListInstagramProfileDataSource(eligibleAccounts, ineligibleAccounts)
    }

    private fun setupObservers() {
        // Bound to this activity's lifecycle, so no updates are delivered after it is destroyed.
        viewModel.getProfiles().observe(this, ::initializeAdapter)
    }
}
