/*
 * Wraps the picker activity in an activity-backed navigator, and casts a plain Activity to the
 * picker type, throwing ClassCastException for any other activity.
 */
package app.publish.picker

import android.app.Activity
import me.draviza.latergramme.mvvm.sytaro.publishmethod.view.PublishMethodNavigator
import me.draviza.latergramme.mvvm.sytaro.publishmethod.view.PublishMethodPickerActivity

object PublishMethodPickerFactory {

    fun createPresenter(activity: PublishMethodPickerActivity): PublishMethodNavigator {
        return PublishMethodNavigator.ActivityPublishMethodNavigator(activity)
    }

    fun toPickerActivity(activity: Activity): PublishMethodPickerActivity {
        return activity as PublishMethodPickerActivity
    }

}
