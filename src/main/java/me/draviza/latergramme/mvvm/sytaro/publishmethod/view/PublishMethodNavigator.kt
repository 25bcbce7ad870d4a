/*
 * Defines where this screen can send the user, with one implementation tied to a single
 * AppCompatActivity. The tutorial action shows a bottom sheet through the activity's
 * supportFragmentManager. Each guide action resolves a URL string resource and passes it to
 * ExternalNavigator.openUrlChooser with the same chooser title. Changing a link therefore means
 * editing the string resource, not this code.
 */
package me.draviza.latergramme.mvvm.sytaro.publishmethod.view

import androidx.appcompat.app.AppCompatActivity
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.onboardTutorial.ManualPublishTutorialBottomSheet
import app.network.gson.ExternalNavigator

interface PublishMethodNavigator {
    /**
     * Keeps a reference to the activity, so an instance should not be kept beyond that activity's
     * life.
     */
    class ActivityPublishMethodNavigator(
        private val activity: AppCompatActivity
    ) : PublishMethodNavigator {
        override fun showTutorialSheet() {
            ManualPublishTutorialBottomSheet.show(activity.supportFragmentManager)
        }

        override fun openCarouselGuide() {
            ExternalNavigator.openUrlChooser(
                activity = activity,
                url = activity.getString(R.string.url_learn_carousel),
                chooserTitle = activity.getString(R.string.open_with_intent)
            )
        }

        override fun openTikTokBusinessGuide() {
            ExternalNavigator.openUrlChooser(
                activity = activity,
                url = activity.getString(R.string.url_learn_tiktok_business),
                chooserTitle = activity.getString(R.string.open_with_intent)
            )
        }

        override fun openTikTokSchedulingGuide() {
            ExternalNavigator.openUrlChooser(
                activity = activity,
                url = activity.getString(R.string.url_learn_tiktok_scheduling),
                chooserTitle = activity.getString(R.string.open_with_intent)
            )
        }
    }

    /**
     * Callers only depend on these four actions, so another host can provide its own
     * implementation.
     */
    fun showTutorialSheet()

    fun openCarouselGuide()

    fun openTikTokBusinessGuide()

    fun openTikTokSchedulingGuide()
}
