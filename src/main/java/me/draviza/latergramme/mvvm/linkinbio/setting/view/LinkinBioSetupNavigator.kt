package me.draviza.latergramme.mvvm.linkinbio.setting.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import me.draviza.latergramme.R

/**
 * Walks LinkinBioSetupActivity's container through the setup steps: intro, config, complete.
 * The fragment manager restores the shown fragment itself; the step is kept so a repeated
 * request for the current step does nothing.
 */
class LinkinBioSetupNavigator(private val activity: FragmentActivity) {

    private var step = STEP_INTRO

    fun init(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            show(STEP_INTRO, LinkinBioIntroFragment())
        } else {
            step = savedInstanceState.getInt(KEY_STEP, STEP_INTRO)
        }
    }

    fun showConfig() = show(STEP_CONFIG, LinkinBioConfigFragment.newInstance())

    fun showComplete() = show(STEP_COMPLETE, LinkinBioCompleteFragment())

    fun saveState(outState: Bundle) {
        outState.putInt(KEY_STEP, step)
    }

    private fun show(newStep: Int, fragment: Fragment) {
        if (newStep == step && activity.supportFragmentManager.findFragmentById(R.id.container) != null) return
        step = newStep
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    companion object {
        private const val KEY_STEP = "linkinbio_setup_step"
        private const val STEP_INTRO = 0
        private const val STEP_CONFIG = 1
        private const val STEP_COMPLETE = 2
    }
}
