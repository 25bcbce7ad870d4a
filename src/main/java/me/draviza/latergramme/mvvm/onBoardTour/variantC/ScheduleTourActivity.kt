/*
 * Renders the four-step schedule tour from the state its view model publishes. Button clicks and
 * system back go straight to the view model, which decides the step. Each new State redraws the
 * Lottie animation, heading, HTML body, next-button label, back-button visibility and indicator
 * dots. A true finishEvent closes the screen.
 */
package me.draviza.latergramme.mvvm.onBoardTour.variantC

import android.os.Bundle
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ScheduleTourBinding
import logging.AppLogger
import me.draviza.latergramme.R

@AndroidEntryPoint
class ScheduleTourActivity : Hilt_ScheduleTourActivity() {

    private val vm: VariantScheduleTourVM by viewModels()
    private lateinit var binding: ScheduleTourBinding
    private lateinit var indicatorDots: List<ImageView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScheduleTourBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // System back is routed like the on-screen back button. On the first step it consumes the
        // press and does nothing, so back never closes this activity.
        onBackPressedDispatcher.addCallback(this) { vm.onBackClicked() }



        indicatorDots = listOf(
            binding.ivIndicator0, binding.ivIndicator1, binding.ivIndicator2, binding.ivIndicator3
        )
        val lottieView = binding.animationTour
        listOf(R.raw.tour1, R.raw.tour2, R.raw.tour3, R.raw.tour4).forEach {
            lottieView.setAnimation(it)
        }

        binding.btnNext.setOnClickListener { vm.onNextClicked() }
        binding.btnBack.setOnClickListener { vm.onBackClicked() }

        vm.state.observe(this) {
            it?.let { state ->

                lottieView.setAnimation(state.currentAnimationResId)
                // A forward move plays the new step's animation. A move back instead shows the
                // animation's last frame by setting progress to 1.
                if (state.playAnimation)
                    lottieView.playAnimation()
                else lottieView.progress = 1f
                binding.btnBack.visibility = state.backBtnVisibility
                binding.tvHeading.text = getString(state.headingResId)
                binding.tvBody.text = HtmlCompat.fromHtml(getString(state.bodyResId), HtmlCompat.FROM_HTML_MODE_COMPACT)
                binding.btnNext.text = getString(state.nextBtnTextResId)
                setDotIndicators(state.activeIndicatorIndex)
            }
            AppLogger.debug("VariantC State observed")
        }
        vm.finishEvent.observe(this) {
            if (it)
                finish()
        }

    }

    /**
     * Greys every dot except the one at index and colors that one blue. The index must lie within
     * the four dots, or the lookup throws.
     */
    private fun setDotIndicators(index: Int) {
        indicatorDots.filterIndexed { i, _ -> i != index }
            .forEach { it.setImageResource(R.drawable.circle_grey) }
        indicatorDots[index].setImageResource(R.drawable.circle_blue)
    }


}
