package me.draviza.latergramme.mvvm.story.tutorial

/**
 * Navigation of the story tutorial, bound to its activity by StoryTutorialModule.
 */
class StoryTutorialNavigator(val activity: StoryTutorialActivity)
