/*
 * Shows the onboarding screen: a carousel whose first four pages each check a matching indicator
 * radio button, plus two buttons that navigate to account creation or sign-in. All wiring happens
 * in onViewCreated, after onCreateView has inflated the binding that every setup step reads. The
 * fragment hands itself to the carousel adapter as its CarouselCallback, which is the route by
 * which onLongPressed is reached.
 */
package me.draviza.latergramme.mvvm.onboard.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import banner.BannerContent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.onboarding.survey.OnboardingCarouselAdapter
import app.binding.OnBoardBinding
import app.snackbar.SnackbarHelper
import prefs.AppPreferences
import me.draviza.latergramme.R

class OnBoardFragment : Fragment(), OnboardingCarouselAdapter.CarouselCallback {
    /**
     * Set in onCreateView; any access before then throws because the property is lateinit.
     */
    private lateinit var binding: OnBoardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = OnBoardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()
        setupCreateButton()
        setupSignInButton()
    }

    private fun setupViewPager() {
        // The fragment is passed as the adapter's callback so carousel long presses come back to
        // onLongPressed.
        binding.carouselViewPager.adapter = OnboardingCarouselAdapter(this)
        // Starts on the first page, which matches the first indicator.
        binding.carouselViewPager.setCurrentItem(0)
        binding.carouselViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // Page events can arrive when the fragment is no longer attached, so they are
                // ignored without a context.
                if (context == null) return
                // Maps a page index to its indicator, e.g. selecting page 2 checks the third radio
                // button; any index above 3 leaves the indicators unchanged.
                when (position) {
                    0 -> binding.carouselIndicatorOneRadioButton.isChecked = true
                    1 -> binding.carouselIndicatorTwoRadioButton.isChecked = true
                    2 -> binding.carouselIndicatorThreeRadioButton.isChecked = true
                    3 -> binding.carouselIndicatorFourRadioButton.isChecked = true
                }
            }
        })
    }

    private fun setupCreateButton() {
        binding.btnCreateAccount.setOnClickListener {
            // Navigation goes through the action ids declared for this destination, so the current
            // destination must be the onboarding fragment.
            findNavController().navigate(R.id.action_onboard_fragment_to_create_fragment)
        }
    }

    private fun setupSignInButton() {
        binding.btnSignIn.setOnClickListener {
            findNavController().navigate(R.id.action_onboard_fragment_to_new_sign_in_fragment)
        }
    }

    /**
     * Invoked by the carousel adapter through the callback registered in setupViewPager.
     */
    override fun onLongPressed() {
        // Dialog for switching the API endpoint; disabled in this build.
        if ("prod" == "internal") {
            val endpoints = arrayOf("Scratch", "Staging", "Production")
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("Select API-Endpoint")
                .setItems(endpoints) { _, which ->
                    val appInfo = AppPreferences.getAppInfoPreferences(requireContext())
                    when(endpoints[which]) {
                        "Scratch" -> appInfo.apiEndpoint().set(3)
                        "Staging" -> appInfo.apiEndpoint().set(1)
                        "Production" -> appInfo.apiEndpoint().set(2)
                        else -> throw IllegalStateException("Unhandled endpoint ${endpoints[which]}")
                    }
                    val message = "Changed to ${endpoints[which]}.  Please restart app to take effect."
                    val messageDialogConfig = BannerContent.MessageDialogConfig(message)
                    activity?.let { activity ->
                        SnackbarHelper.showSnackbarInActivity(messageDialogConfig, activity)
                    }
                }
                .show()
        }
    }

}
