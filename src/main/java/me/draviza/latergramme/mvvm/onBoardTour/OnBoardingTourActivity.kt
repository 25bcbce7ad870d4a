/*
 * Shows the onboarding tour prompt and returns the user's choice to the calling screen. Both
 * buttons store the choice in isOnBoardingTourStarted and pass it to the view model. The activity
 * then waits for remoteError to emit. A null emission returns RESULT_OK with the choice as an
 * extra, while a non-null one only logs the error. In either case the activity finishes.
 */
package me.draviza.latergramme.mvvm.onBoardTour

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.binding.OnBoardingTourBinding
import logging.AppLogger
import me.draviza.latergramme.mvvm.onBoardTour.vm.OnBoardingTourViewModel

@AndroidEntryPoint
class OnBoardingTourActivity : Hilt_OnBoardingTourActivity() {

    private lateinit var binding: OnBoardingTourBinding
    private val viewModel: OnBoardingTourViewModel by viewModels()
    /**
     * This flag is read when remoteError emits, so each click handler sets it before calling
     * startOnBoardingTour.
     */
    private var isOnBoardingTourStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnBoardingTourBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.getStartedButton.setOnClickListener {
            isOnBoardingTourStarted = true
            viewModel.startOnBoardingTour(true)
        }
        binding.skipButtonText.setOnClickListener {
            isOnBoardingTourStarted = false
            viewModel.startOnBoardingTour(false)
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.remoteError.observe(this) { error ->
            val intent = Intent()
            if (error == null) {
                intent.putExtra(
                    "onboarding_tour_started",
                    isOnBoardingTourStarted
                )
                setResult(RESULT_OK, intent)
            } else {
                AppLogger.error("Error: ${getString(error.messageResId)}")
            }
            finish()
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled
    }
}
