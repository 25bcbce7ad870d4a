package navigators

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.ralbelia.android.core.presentables.Publishable
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.story.publish.ReviewStoryPublishFragment
import me.draviza.latergramme.mvvm.story.tutorial.StoryTutorialActivity

/**
 * Screens of the story publishing flow, opened from its host activity.
 */
class PublishStoryNavigator(private val activity: AppCompatActivity) {

    /**
     * Shows the review screen of the story in the host's container; nothing without a story.
     */
    fun openPublish(publishable: Publishable?) {
        publishable ?: return
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.container_body, ReviewStoryPublishFragment.newInstance(publishable))
            .commit()
    }

    /**
     * Opens the story tutorial; the host reads its result under request code 3000.
     */
    fun openTutorial() {
        activity.startActivityForResult(Intent(activity, StoryTutorialActivity::class.java), 3000)
    }
}
