/*
 * Bottom sheet with two help actions, both wired up in onCreateView once the binding is inflated.
 * The support button opens a Zendesk request screen tagged with device details. The docs button
 * opens WebViewActivity on the help link. Each action records an analytics flag on the
 * activity-scoped view model and then dismisses the sheet.
 */
package me.draviza.latergramme.mvvm.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.HelpBottomSheetBinding
import app.network.gson.DeviceInfo
import java.util.Locale
import me.draviza.latergramme.R
import me.draviza.latergramme.activities.WebViewActivity
import me.draviza.latergramme.mvvm.account.vm.DefaultMainActivityVM
import zendesk.support.request.RequestActivity

@AndroidEntryPoint
class HelpBottomSheetFragment : Hilt_HelpBottomSheetFragment() {

    private lateinit var binding: HelpBottomSheetBinding

    /**
     * Scoped to the host activity through activityViewModels, so the flag set here lands in the
     * same instance the activity and its other fragments see.
     */
    private val viewModel: DefaultMainActivityVM by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HelpBottomSheetBinding.inflate(inflater, container, false)

        setupClickListeners()

        return binding.root
    }


    private fun setupClickListeners() {

        binding.contactSupportButton.setOnClickListener {
            // Launch Zendesk request ticket

            val activity: Activity? = this.activity

            // If the fragment is detached and activity is null, nothing happens: no ticket is
            // opened and the sheet stays up.
            activity?.let {

                // Tags use underscores instead of spaces to comply with Zendesk values
                val config = RequestActivity.builder()
                    .withTags(
                        ("os_version " + DeviceInfo.sdkVersionString).replace(" ", "_"),
                        "app_version 6.18.1.0".replace(" ", "_"),
                        ("locale_country " + Locale.getDefault().country).replace(" ", "_"),
                        ("device " + DeviceInfo.getOS()).replace(" ", "_")
                    )
                    .config()
                // The tags config is built by a separate builder and handed to show(); this second
                // builder adds only the subject. Tags become values such as "locale_country_US"
                // once the spaces are replaced.
                RequestActivity.builder()
                    .withRequestSubject("Android ticket")
                    .show(it, config)

                // Support sets the flag to true, while the docs button below sets it to false.
                viewModel.setAnalyticsEnabled(true)

                dismiss()
            }
        }

        binding.helpDocsButton.setOnClickListener {

            // Open the help docs in a web view
            val activity: Activity? = this.activity

            activity?.let {

                val intent = Intent(it, WebViewActivity::class.java)
                // The URL is read from string resources and passed under the "web_url" extra key.
                intent.putExtra("web_url", getString(R.string.help_doc_web_link))
                it.startActivity(intent)

                viewModel.setAnalyticsEnabled(false)

                dismiss()

            }
        }

    }
}
