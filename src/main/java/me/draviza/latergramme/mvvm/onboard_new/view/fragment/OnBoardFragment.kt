/*
 * Shows the onboarding logo from a data-bound layout and plays its Lottie animation each time the
 * fragment starts. The view model is built lazily on first use in onCreateView and is linked
 * through init to an activity-scoped model. The animation plays an intro segment once, then a
 * listener switches it to an endlessly repeating tail segment. In the "internal" flavor, a long
 * press on the loading label opens a picker that writes an API endpoint setting.
 */
package me.draviza.latergramme.mvvm.onboard_new.view.fragment

import android.animation.Animator
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieDrawable
import databinding.FragmentOnBoardBinding
import me.draviza.latergramme.BuildConfig
import me.draviza.latergramme.R
import messages.NoticeMessage
import notice.NoticeDisplay
import preferences.SettingsProvider
import viewmodels.OnBoardViewModel

/**
 * Displays the logo animation.
 */
class OnBoardFragment : Fragment() {
    /**
     * The lazy block runs once per fragment instance on first access, so init is called once per
     * instance even when the providers return view models that already exist.
     */
    private val viewModel by lazy {
        val actVm = ViewModelProvider(requireActivity())[OnBoardViewModel.ActivityViewModel::class.java]
        val fragVm = ViewModelProvider(this)[OnBoardViewModel::class.java]
        fragVm.init(actVm)
        return@lazy fragVm
    }

    /**
     * Assigned in onCreateView; onStart and the long-press handler read it, so they depend on the
     * view having been created first.
     */
    private lateinit var binding: FragmentOnBoardBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_board, container, false)
        binding.vm = viewModel

        // Compared by string, so any other flavor never attaches the long-press listener.
        if (BuildConfig.FLAVOR == "internal") {
            enableEndpointPicker()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        startAnimation()
    }

    private fun startAnimation() {
        val lottieAnimationView = binding.logoAnimation
        // A repeat count of 0 plays the segment between the two named markers exactly once, which
        // is what lets onAnimationEnd fire and start the loop.
        lottieAnimationView.repeatCount = 0
        lottieAnimationView.setMinFrame("ANIMATION_START")
        lottieAnimationView.setMaxFrame("ANIMATION_END")
        lottieAnimationView.playAnimation()
        // After the intro has played once, keep looping its tail section
        binding.logoAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The listener detaches itself, so the switch to the loop happens once per
                // startAnimation call.
                binding.logoAnimation.removeAnimatorListener(this)
                binding.logoAnimation.run {
                    // The loop restarts from ANIMATION_LOOP_START rather than ANIMATION_START, so
                    // the intro is not replayed on each repeat.
                    setMinFrame("ANIMATION_LOOP_START")
                    setMaxFrame("ANIMATION_END")
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
    }

    private fun enableEndpointPicker() {
        binding.lblLoadingState.setOnLongClickListener {
            val endpoints = arrayOf("Scratch", "Staging", "Production")
            AlertDialog.Builder(requireContext())
                .setTitle("Select API-Endpoint")
                .setItems(endpoints) { _, which ->
                    val settings = SettingsProvider.apiSettings(requireContext())
                    // The choice is mapped by its label, so the else branch is reached only if the
                    // array and these cases stop matching.
                    when (endpoints[which]) {
                        "Scratch" -> settings.endpoint().set(3)
                        "Staging" -> settings.endpoint().set(1)
                        "Production" -> settings.endpoint().set(2)
                        else -> error("Unhandled endpoint ${endpoints[which]}")
                    }

                    val message = "Changed to ${endpoints[which]}.  Please restart app to take effect."
                    // If the fragment has no activity by the time an item is tapped, no notice is
                    // shown, but the setting has already been written.
                    activity?.let { NoticeDisplay.show(NoticeMessage.Text(message), it) }
                }.show()

            // Returning false leaves the long press unconsumed.
            false
        }
    }
}
