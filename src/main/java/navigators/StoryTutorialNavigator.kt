package navigators

import me.draviza.latergramme.mvvm.story.tutorial.StoryTutorialActivity

/**
 * Navigation of the story tutorial, bound to its activity by StoryTutorialModule.
 */
class StoryTutorialNavigator(val activity: StoryTutorialActivity)
